/*
 * Lets a user register a complaint by choosing a complaint type, district, taluka and area from
 * server lists, filling in name, mobile number, location text and description, optionally
 * attaching a photo, and submitting. The lists load in a chain: the complaint-type result starts
 * the district load, the district result fills its spinner and asks whether the user is at the
 * location, choosing a district loads talukas, and choosing a taluka loads areas. Each list holds
 * a prompt item at position 0, which IsValid treats as no choice. A photo from the camera or
 * gallery is scaled, shown and uploaded straight away by UploadTask, and the name the server
 * returns is kept for the later submit, whose reply code is handled in
 * onTaskCompletedThird(String).
 */
package com.evroro.android.apps;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evroro.android.apps.IF.TaskCompletedLocation;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.areaAdapter;
import com.evroro.android.apps.adapter.complaintypeAdapter;
import com.evroro.android.apps.adapter.districtAdapter;
import com.evroro.android.apps.adapter.talukaAdapter;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.AreaModel;
import com.evroro.android.apps.model.DistrictModel;
import com.evroro.android.apps.model.NatureOfComplainModel;
import com.evroro.android.apps.model.TalukaModel;
import com.evroro.android.apps.sync.AreaGetListAPI;
import com.evroro.android.apps.sync.ComplainRegisterNonAPI;
import com.evroro.android.apps.sync.DistrictGetListAPI;
import com.evroro.android.apps.sync.NatureOfComplainTypeGetListAPI;
import com.evroro.android.apps.sync.TalukaGetListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.MultipartEntity;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.RealPathUtil;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NonConsumerNewComplaintActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, TaskCompletedThird<ArrayList<NatureOfComplainModel>>,
        TaskCompletedLocation {

    /**
     * Each spinner's selected position indexes straight into the matching list field below, so
     * adapter and list must always be replaced together.
     */
    private Spinner spnNatureOfComplaint_non, spnUSSDistrict, spnUSSTaluka, spnUSSArea;
    private EditText new_complaint_consumer_name_non, new_complaint_consumer_mobile_non, new_complaint_exactlocation_non, new_complaint_desc_non;
    private LinearLayout USSLinearLayoutNon;
    private ImageView imgUSSphoto_non;
    private ImageButton btnUSScamera_non, btnUSSgallery_non;
    private Button btn_new_complaint_submit_non;
    /**
     * strPhotoFileName is empty until an upload succeeds and is sent as-is on submit; strError
     * collects validation messages; IsAtLocation starts as "Y" and is overwritten by the dialog in
     * alertForComplaint.
     */
    private String strPhotoFileName = "", strError = "", IsAtLocation = "Y";
    private CustomLoader customLoader;
    private EVROROTextView new_complaint_number_non;
    /**
     * Hold the lists behind the four spinners, each with its prompt item at index 0; the district
     * and complaint-type lists stay null until their server results arrive.
     */
    private ArrayList<NatureOfComplainModel> objSpinnerItem;
    private ArrayList<DistrictModel> objDistrictItem;
    private ArrayList<TalukaModel> objTalukaItem;
    private ArrayList<AreaModel> objAreaItem;
    private talukaAdapter talukaSpinnerAdapter;
    private areaAdapter areaSpinnerAdapter;
    /**
     * Used both as the startActivityForResult request codes and as the Source values passed to
     * takePhoto, so the same switch handles both meanings.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_GALLERY_PHOTO = 2;
    /**
     * Absolute path of the image setPic decodes: set by createImageFile before the camera starts,
     * or resolved from the gallery Uri in onActivityResult.
     */
    String mCurrentPhotoPath;
    File photoFile = null;
    private String UserMasterId = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for the one LocaleHelper returns before anything else uses
        // it, so string resources and layouts follow the locale LocaleHelper picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_consumer_new_complaint);

        ActionBar actionBar = getSupportActionBar();
        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise and
        // these calls would throw.
        actionBar.setTitle(R.string.activity_registercomplaint);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Non-cancelable loader shown by UploadTask for the time a photo upload runs.
        customLoader = new CustomLoader(this, "Uploading...", false);

        USSLinearLayoutNon = (LinearLayout) findViewById(R.id.USSLinearLayoutNon);

        spnNatureOfComplaint_non = (Spinner) findViewById(R.id.spnNatureOfComplaint_non);
        spnUSSDistrict = (Spinner) findViewById(R.id.spnUSSDistrict);
        spnUSSTaluka = (Spinner) findViewById(R.id.spnUSSTaluka);
        spnUSSArea = (Spinner) findViewById(R.id.spnUSSArea);
        new_complaint_consumer_name_non = (EditText) findViewById(R.id.new_complaint_consumer_name_non);
        new_complaint_consumer_mobile_non = (EditText) findViewById(R.id.new_complaint_consumer_mobile_non);
        new_complaint_exactlocation_non = (EditText) findViewById(R.id.new_complaint_exactlocation_non);
        new_complaint_desc_non = (EditText) findViewById(R.id.new_complaint_desc_non);

        imgUSSphoto_non = (ImageView) findViewById(R.id.imgUSSphoto_non);
        btnUSScamera_non = (ImageButton) findViewById(R.id.btnUSScamera_non);
        btnUSSgallery_non = (ImageButton) findViewById(R.id.btnUSSgallery_non);

        btn_new_complaint_submit_non = (Button) findViewById(R.id.btn_new_complaint_submit_non);
        new_complaint_number_non = (EVROROTextView) findViewById(R.id.new_complaint_number_non);

        // Starts the list chain; the third argument is the current language from LocaleHelper, and
        // the result comes back through onTaskCompletedThird(ArrayList), which then starts the
        // district load.
        NatureOfComplainTypeGetListAPI callGetTask = new NatureOfComplainTypeGetListAPI(this, this);
        callGetTask.execute(new String[]{"Y", "N", LocaleHelper.getLanguage(getApplicationContext())});

        // Only district and taluka need listeners because only their changes trigger further
        // loads; the area and complaint-type choices are read on submit.
        spnUSSDistrict.setOnItemSelectedListener(this);
        spnUSSTaluka.setOnItemSelectedListener(this);

        // Until a district is picked, the taluka and area spinners show only a prompt item, so
        // their position is 0 and IsValid reports them as missing.
        objTalukaItem = new ArrayList<TalukaModel>();
        objTalukaItem.add(new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
        talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), objTalukaItem);
        spnUSSTaluka.setAdapter(talukaSpinnerAdapter);

        objAreaItem = new ArrayList<AreaModel>();
        objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
        areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
        spnUSSArea.setAdapter(areaSpinnerAdapter);

        btnUSScamera_non.setOnClickListener(this);
        btnUSSgallery_non.setOnClickListener(this);
        btn_new_complaint_submit_non.setOnClickListener(this);
    }

    /**
     * Checks every field rather than stopping at the first problem, appending one line per problem
     * to strError, which onClick shows in a single toast; strError is reset on each call.
     */
    private Boolean IsValid() {
        Boolean Result = true;
        strError = "";

        // Position 0 is the prompt item each list gets at index 0, so it counts as no selection.
        if (spnNatureOfComplaint_non.getSelectedItemPosition() == 0) {
            strError += "Please select Complaint Type.\n";
            Result = false;
        }

        if (spnUSSDistrict.getSelectedItemPosition() == 0) {
            strError += "Please select District Name.\n";
            Result = false;
        }

        if (spnUSSTaluka.getSelectedItemPosition() == 0) {
            strError += "Please select Taluka Name.\n";
            Result = false;
        }

        if (spnUSSArea.getSelectedItemPosition() == 0) {
            strError += "Please select Area Name.\n";
            Result = false;
        }

        if (new_complaint_consumer_name_non.getText().length() == 0) {
            strError += "Please enter Consumer Name.\n";
            Result = false;
        }

        // Red text marks the mobile field as wrong; it goes back to black only after a number
        // passes all checks.
        if (new_complaint_consumer_mobile_non.getText().length() == 0) {
            new_complaint_consumer_mobile_non.setTextColor(Color.RED);
            strError += "Please enter Mobile Number.\n";
            Result = false;
        } else if (new_complaint_consumer_mobile_non.getText().length() != 10 || !Character.isDigit(new_complaint_consumer_mobile_non.getText().charAt(0))) {
            new_complaint_consumer_mobile_non.setTextColor(Color.RED);
            strError += "Please enter valid Mobile Number.\n";
            Result = false;
        } else {
            // The previous branch guarantees the first character is a digit, so this parse cannot
            // fail; for example "0123456789" gives 0 and is rejected, while "9876543210" gives 9
            // and passes.
            int firstDigit = Integer.valueOf(new_complaint_consumer_mobile_non.getText().subSequence(0, 1).toString());
            if (firstDigit == 0) {
                new_complaint_consumer_mobile_non.setTextColor(Color.RED);
                strError += "Please enter valid Mobile Number.\n";
                Result = false;
            } else {
                new_complaint_consumer_mobile_non.setTextColor(Color.BLACK);
            }
        }

        // Up to 450 characters are accepted; 451 or more fail and turn the text red.
        if (new_complaint_desc_non.getText().length() > 450) {
            new_complaint_desc_non.setTextColor(Color.RED);
            strError += "Description must be less than 450 character.\n";
            Result = false;
        } else {
            new_complaint_desc_non.setTextColor(Color.BLACK);
        }

        return Result;
    }

    /**
     * Resets the form after a save reply; clearing strPhotoFileName keeps a previous upload from
     * being attached to the next complaint, and setting the district back to 0 lets onItemSelected
     * rebuild the taluka and area prompt lists.
     */
    private void ClearControl() {
        new_complaint_consumer_name_non.setText("");
        new_complaint_consumer_mobile_non.setText("");
        spnNatureOfComplaint_non.setSelection(0);
        spnUSSDistrict.setSelection(0);
        spnUSSTaluka.setSelection(0);
        spnUSSArea.setSelection(0);
        new_complaint_desc_non.setText("");
        new_complaint_exactlocation_non.setText("");
        imgUSSphoto_non.setImageDrawable(null);
        strPhotoFileName = "";
    }

    private void takePhoto(Integer Source) {
        dispatchTakePictureIntent(Source);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera writes to the file createImageFile made, whose path is already in
        // mCurrentPhotoPath, so the returned Intent is not read.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPic();
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            // The gallery returns a content Uri; it is turned into a file path so setPic can
            // decode it with BitmapFactory.decodeFile.
            Uri selectedImage = data.getData();

            // Both API 11 and later branches use the same helper; only devices below API 11 take
            // the other one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_BelowAPI11(NonConsumerNewComplaintActivity.this.getApplicationContext(), data.getData());
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(NonConsumerNewComplaintActivity.this.getApplicationContext(), data.getData());
            } else {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(NonConsumerNewComplaintActivity.this.getApplicationContext(), data.getData());
            }

            setPic();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only results for REQUEST_TAKE_PHOTO are handled; a denial shows a toast, and a grant
        // starts nothing, so the user has to tap the button again.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // If request is cancelled, the result arrays are empty.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this.getApplicationContext(), "Require CALL_PHONE, CAMERA, WRITE_EXTERNAL_STORAGE Permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void dispatchTakePictureIntent(Integer Source) {

        // Source chooses the flow: REQUEST_TAKE_PHOTO opens the camera, REQUEST_GALLERY_PHOTO
        // opens the gallery picker, and any other value does nothing.
        switch (Source) {
            case REQUEST_TAKE_PHOTO:
                // Both camera and storage permission must be held; if either is missing, both are
                // requested and the camera is not launched on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(
                            this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO);
                } else {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(this.getApplicationContext().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            ex.printStackTrace();
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // Below Android N the camera is given a plain file Uri; from N on it
                            // gets a FileProvider content Uri, whose authority package name plus
                            // ".provider" has to match a provider the app declares.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            } else {
                                File image = new File(Uri.fromFile(photoFile).getPath());
                                Uri imageUri = FileProvider.getUriForFile(
                                        this.getApplicationContext(), this.getApplicationContext().getPackageName() + ".provider", image);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }
                            // The result arrives in onActivityResult with the same request code,
                            // which then calls setPic.
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                        }
                    }
                }
                break;
            case REQUEST_GALLERY_PHOTO:
                // Picking from the gallery needs only storage permission; if it is missing, the
                // request is made and the picker does not open on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, REQUEST_GALLERY_PHOTO);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a file name from a timestamp to the second in a folder under external storage named
     * after the package, creating the folder if needed; the camera writes the photo to this file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String dirEVRORO = Environment.getExternalStorageDirectory() + "/" + this.getApplicationContext().getPackageName() + "/" + "USS_GUVNL_Pics";

        File imageFileFolder = new File(dirEVRORO);
        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }

        File image = new File(dirEVRORO + "/" + imageFileName + ".jpg");
        // Stored before the camera runs so setPic can find the image once the camera returns.
        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Decodes the image at mCurrentPhotoPath at reduced size, shows it in the preview and starts
     * its upload.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = USSLinearLayoutNon.getWidth();
        // The downscale is based only on the photo's height against this fixed 500 pixel target.
        int targetH = 500;

        // Get the dimensions of the bitmap
        Bitmap bitmap = null;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // First pass reads only the image size without allocating pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = photoH / targetH;

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // The sample size is double the height ratio: a 2000 pixel high photo gives 2000 / 500 =
        // 4, so 8, decoding at about 250 pixels high. Photos under 1000 pixels high give 0 or 2,
        // and values of 1 or less mean no downsampling.
        bmOptions.inSampleSize = scaleFactor << 1;
        bmOptions.inPurgeable = true;

        bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // A path that can't be resolved or read as an image gives no bitmap: nothing to show or send.
        if (bitmap == null) {
            return;
        }

        // A zero-degree rotation leaves the image unchanged; createBitmap may then return the same
        // bitmap, which is why the old one is recycled only when a separate copy was made.
        Matrix m = new Matrix();
        m.postRotate(0);

        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), m, true);
        if (old != bitmap) {
            old.recycle();
        }

        imgUSSphoto_non.setImageBitmap(bitmap);
        // The upload starts only after the preview is set; any exception from starting it is
        // ignored, leaving strPhotoFileName as it was.
        try {
            sendPhoto(old);
        } catch (Exception e) {
        }
    }

    /**
     * Each call starts a new UploadTask, so picking another photo uploads again and the last reply
     * to arrive sets strPhotoFileName.
     */
    private void sendPhoto(Bitmap bitmap) throws Exception {
        new UploadTask().execute(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUSScamera_non:
                this.takePhoto(REQUEST_TAKE_PHOTO);
                break;
            case R.id.btnUSSgallery_non:
                this.takePhoto(REQUEST_GALLERY_PHOTO);
                break;
            // Submit needs a network connection first and then a valid form; each failure shows a
            // toast and sends nothing.
            case R.id.btn_new_complaint_submit_non:
                NetworkStatusCheck networkStatusCheck = NetworkStatusCheck.getInstance(getApplicationContext());
                if (networkStatusCheck.isOnline(getApplicationContext())) {
                    if (IsValid()) {

                        ComplainRegisterNonAPI callSaveTask = new ComplainRegisterNonAPI(this, this);
                        // Spinner positions index the lists directly, which works because each
                        // list keeps its prompt item at index 0. The photo name is whatever the
                        // last upload returned, or empty; the reply comes back through
                        // onTaskCompletedThird(String).
                        callSaveTask.execute(
                                new String[]{
                                        new_complaint_consumer_name_non.getText().toString(),
                                        new_complaint_consumer_mobile_non.getText().toString(),
                                        objSpinnerItem.get(spnNatureOfComplaint_non.getSelectedItemPosition()).getId().toString(),
                                        new_complaint_exactlocation_non.getText().toString(), new_complaint_desc_non.getText().toString(),
                                        strPhotoFileName, objDistrictItem.get(spnUSSDistrict.getSelectedItemPosition()).getDistrictName(),
                                        objTalukaItem.get(spnUSSTaluka.getSelectedItemPosition()).getTalukaName(), objAreaItem.get(spnUSSArea.getSelectedItemPosition()).getAreaName(), "EVRORO",
                                        Global.Latitude, Global.Longitude, IsAtLocation, "1", UserMasterId
                                });
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onTaskCompletedThird(ArrayList<NatureOfComplainModel> objSpinnerItem) {
        // The prompt is inserted with id 0 at index 0 so spinner position and list index stay
        // aligned for IsValid and the submit lookup.
        objSpinnerItem.add(0, new NatureOfComplainModel(0, getResources().getString(R.string.non_consumer_comp_activity_comptype), "0", "Y"));
        if (objSpinnerItem == null || objSpinnerItem.size() <= 0) {
        } else {
            this.objSpinnerItem = objSpinnerItem;
            complaintypeAdapter typeSpinnerAdapter = new complaintypeAdapter(getApplicationContext(), this.objSpinnerItem);
            spnNatureOfComplaint_non.setAdapter(typeSpinnerAdapter);
        }

        // The district load starts here rather than in onCreate, so districts are requested only
        // after complaint types have arrived.
        DistrictGetListAPI callGetTask = new DistrictGetListAPI(this, this);
        callGetTask.execute(new String[]{"Y", "EVRORO"});
    }

    /**
     * Handles the save reply: "00" shows an error and keeps the form for another try, "01" to "04"
     * clear the form and show their own message, any other text is taken as the new complaint
     * number and displayed, and null clears the form with a separate message.
     */
    @Override
    public void onTaskCompletedThird(String ComplaintNumber) {
        if (ComplaintNumber != null) {
            if (ComplaintNumber.equals("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_00), Toast.LENGTH_LONG).show();
            } else if (ComplaintNumber.equals("01")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_01), Toast.LENGTH_LONG).show();
            } else if (ComplaintNumber.equals("02")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_02), Toast.LENGTH_LONG).show();
            } else if (ComplaintNumber.equals("03")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_03), Toast.LENGTH_LONG).show();
            } else if (ComplaintNumber.equals("04")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_04), Toast.LENGTH_LONG).show();
            } else {
                ClearControl();
                // The number stays on screen after ClearControl, which does not reset this view.
                new_complaint_number_non.setText("Your Complaint Number is : " + ComplaintNumber);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_05) + ComplaintNumber + ".", Toast.LENGTH_LONG).show();
            }
        } else {
            ClearControl();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_06), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

        // Selecting the prompt item clears the dependent lists back to their prompts instead of
        // calling the server; a real choice loads the next level, whose result replaces that
        // spinner's list and adapter.
        switch (adapterView.getId()) {
            case R.id.spnUSSDistrict:
                // A new district also makes any loaded areas stale; resetting them here and in the
                // taluka branch keeps an area from a previous taluka from being submitted.
                if (position != 0) {
                    TalukaGetListAPI callGetTask = new TalukaGetListAPI(this, this);
                    callGetTask.execute(new String[]{objDistrictItem.get(position).getDistrictName(), "EVRORO"});
                } else {
                    objTalukaItem.clear();
                    objTalukaItem.add(new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
                    talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), objTalukaItem);
                    spnUSSTaluka.setAdapter(talukaSpinnerAdapter);

                    objAreaItem.clear();
                    objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
                    areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
                    spnUSSArea.setAdapter(areaSpinnerAdapter);
                }
                break;
            case R.id.spnUSSTaluka:
                if (position != 0) {
                    AreaGetListAPI callGetTask = new AreaGetListAPI(this, this);
                    // The area request needs both names, so the district comes from that spinner's
                    // current position and the taluka from the chosen position.
                    callGetTask.execute(new String[]{objDistrictItem.get(spnUSSDistrict.getSelectedItemPosition()).getDistrictName(),
                            objTalukaItem.get(position).getTalukaName(), "EVRORO"});
                } else {
                    objAreaItem.clear();
                    objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
                    areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
                    spnUSSArea.setAdapter(areaSpinnerAdapter);
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTaskCompletedDistrict(ArrayList<DistrictModel> DistrictItem) {

        // The district prompt is added at index 0, matching the position 0 check in IsValid and
        // onItemSelected.
        DistrictItem.add(0, new DistrictModel(getResources().getString(R.string.non_consumer_comp_activity_district)));
        if (DistrictItem == null || DistrictItem.size() <= 0) {

        } else {
            this.objDistrictItem = DistrictItem;
            districtAdapter districtSpinnerAdapter = new districtAdapter(getApplicationContext(), this.objDistrictItem);
            spnUSSDistrict.setAdapter(districtSpinnerAdapter);
            // The location question is asked only once districts arrive, that is, after both list
            // loads in the chain have finished.
            alertForComplaint();
        }
    }

    @Override
    public void onTaskCompletedTaluka(ArrayList<TalukaModel> TalukaItem) {
        // Replacing the list and adapter resets the taluka spinner to its prompt item, so a new
        // district always starts with no taluka chosen.
        TalukaItem.add(0, new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
        if (TalukaItem == null || TalukaItem.size() <= 0) {

        } else {
            this.objTalukaItem = TalukaItem;
            talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), this.objTalukaItem);
            spnUSSTaluka.setAdapter(talukaSpinnerAdapter);
        }
    }

    @Override
    public void onTaskCompletedArea(ArrayList<AreaModel> AreaItem) {
        // Same prompt-at-index-0 rule as the other lists, so an area must be picked again after
        // each taluka change.
        AreaItem.add(0, new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));

        if (AreaItem == null || AreaItem.size() <= 0) {

        } else {
            this.objAreaItem = AreaItem;
            areaSpinnerAdapter = new areaAdapter(getApplicationContext(), this.objAreaItem);
            spnUSSArea.setAdapter(areaSpinnerAdapter);
        }
    }

    // Uploads the selected photo and keeps the file name returned by the server
    private class UploadTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader blocks the screen until onPostExecute dismisses it.
            customLoader.startLoaderDialog();
        }

        @Override
        protected String doInBackground(Bitmap... params) {

            // A null bitmap yields an empty string, which onPostExecute reports as a failure.
            if (params[0] == null)
                return "";

            publishProgress();

            Bitmap bitmap = params[0];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The bitmap is compressed as PNG, where the quality value has no effect, and sent
            // from memory instead of from the file on disk.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            InputStream in = new ByteArrayInputStream(bos.toByteArray());
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://mapp.example/UploadComplainPhoto.php");
            MultipartEntity reqEntity = new MultipartEntity();

            // The server reads the upload from the part named "ComplainFile"; the file name is the
            // current time in milliseconds with a ".jpg" ending.
            reqEntity.addPart("ComplainFile", System.currentTimeMillis() + ".jpg", in);
            String resultString = "";
            httppost.setEntity(reqEntity);
            HttpResponse response = null;
            // A network failure leaves response null, so resultString stays empty.
            try {
                response = httpclient.execute(httppost);
            } catch (IOException e) {
            }
            if (response != null) {
                HttpEntity resEntity = response.getEntity();
                try {
                    resultString = EntityUtils.toString(resEntity);
                } catch (ParseException | IOException e) {
                }
            }


            // The in-memory streams are closed whether or not the request succeeded; close errors
            // are ignored.
            try {
                in.close();
            } catch (IOException e) {
            }
            try {
                bos.close();
            } catch (IOException e) {
            }

            return resultString;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * The codes "2", "3", "4" and "9" each show their own message and leave strPhotoFileName
         * unchanged, so an earlier uploaded name is still the one submitted.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            customLoader.dismissLoaderDialog();

            if (result.equals("2")) {
                Toast.makeText(NonConsumerNewComplaintActivity.this.getApplicationContext(), NonConsumerNewComplaintActivity.this.getResources().getString(R.string.newcomplain_error_01), Toast.LENGTH_SHORT).show();
            } else if (result.equals("3")) {
                Toast.makeText(NonConsumerNewComplaintActivity.this.getApplicationContext(), NonConsumerNewComplaintActivity.this.getResources().getString(R.string.newcomplain_error_02), Toast.LENGTH_SHORT).show();
            } else if (result.equals("4")) {
                Toast.makeText(NonConsumerNewComplaintActivity.this.getApplicationContext(), NonConsumerNewComplaintActivity.this.getResources().getString(R.string.newcomplain_error_03), Toast.LENGTH_SHORT).show();
            } else if (result.equals("9")) {
                Toast.makeText(NonConsumerNewComplaintActivity.this.getApplicationContext(), NonConsumerNewComplaintActivity.this.getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
            } else {
                // Any other reply is kept as the photo file name sent with the complaint. That
                // includes the empty string returned when the request or the reading of the reply
                // fails, which is also reported.
                NonConsumerNewComplaintActivity.this.strPhotoFileName = result;
                if (result.isEmpty()) {
                    Toast.makeText(NonConsumerNewComplaintActivity.this.getApplicationContext(), NonConsumerNewComplaintActivity.this.getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // Asks whether the user is at the complaint location
    private void alertForComplaint() {
        // Runs on each district load; the answer sets IsAtLocation, which the submit sends, and
        // with no answer the default "Y" stays.
        AlertDialog.Builder builder = new AlertDialog.Builder(NonConsumerNewComplaintActivity.this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.location_fragment_dialog_one, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(dialogLayout);
        // Being non-cancelable, the dialog can be closed only through Yes or No, so one of the two
        // values is always recorded.
        builder.setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        IsAtLocation = "N";
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        IsAtLocation = "Y";
                        dialog.dismiss();
                    }
                });
        // Create and show the AlertDialog
        AlertDialog alert = builder.create();
        alert.show();

    }
}
