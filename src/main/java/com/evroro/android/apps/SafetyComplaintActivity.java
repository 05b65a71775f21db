/*
 * Collects a safety complaint from a form with cascading location pickers and an optional photo,
 * and registers it with the server through background tasks. Loading is chained: onCreate fetches
 * complaint types, their arrival fetches districts, and the district list opens a yes/no dialog
 * that sets whether the user is at the spot. Choosing a district fetches its talukas, and choosing
 * a taluka fetches its areas. A camera or gallery image is scaled, shown and uploaded at once, and
 * the name the server returns is kept for the next submit. Submit validates the form, sends every
 * field to the register task and handles its reply in onTaskCompletedThird(String).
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
import com.evroro.android.apps.utility.SharedPrefsUtil;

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

/**
 * Acts as its own click, spinner-selection and task-callback listener, so every async result and
 * UI event comes back to methods of this one instance, which share the field state below.
 */
public class SafetyComplaintActivity extends AppCompatActivity implements View.OnClickListener,
        android.widget.AdapterView.OnItemSelectedListener,TaskCompletedThird<ArrayList<NatureOfComplainModel>>,
        TaskCompletedLocation {

    //region Declaration

    private LinearLayout USSLinearLayout_safety;

    /**
     * The selected position of each picker indexes straight into its list (objSpinnerItem,
     * objDistrictItem, objTalukaItem, objAreaItem), so a list and its adapter are always replaced
     * together.
     */
    private Spinner spnNatureOfComplaint_safety;
    private Spinner spnUSSDistrict_safety;
    private Spinner spnUSSTaluka_safety;
    private Spinner spnUSSArea_safety;

    private EditText new_complaint_consumer_name_safety;
    private EditText new_complaint_consumer_mobile_safety;
    private EditText new_complaint_exactlocation_safety;
    private EditText new_complaint_desc_safety;

    private ImageView imgUSSphoto_safety;
    private ImageButton btnUSScamera_safety;
    private ImageButton btnUSSgallery_safety;

    private Button btn_new_complaint_submit_safety;

    private EVROROTextView new_complaint_number_safety;

    /**
     * Backing lists for the pickers, each with a prompt entry at index 0. objSpinnerItem and
     * objDistrictItem stay null until their fetches complete, and submit and district selection
     * index into them.
     */
    private ArrayList<NatureOfComplainModel> objSpinnerItem;
    private ArrayList<DistrictModel> objDistrictItem;
    private ArrayList<TalukaModel> objTalukaItem;
    private ArrayList<AreaModel> objAreaItem;

    private talukaAdapter talukaSpinnerAdapter;
    private areaAdapter areaSpinnerAdapter;

    /**
     * Name the upload endpoint returned for the last photo, sent with the complaint; empty when no
     * photo is attached, and reset by ClearControl.
     */
    private String strPhotoFileName = "";
    /**
     * Filled by IsValid with one line per failed check and shown as a single toast by onClick.
     */
    private String strError = "";

    private CustomLoader customLoader;

    /**
     * Y or N from the at-location dialog, sent with each complaint; stays Y until the user answers
     * No.
     */
    private String IsAtLocation = "Y";
    /**
     * Logged-in user's id, copied in at submit time; stays empty for a guest.
     */
    private String UserMasterId = "";

    //endregion Declaration

    //region Locale

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context through LocaleHelper before any layout is inflated makes
        // resources, and so every string read here, follow the app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //endregion Locale

    //region Toolbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, acting like the back key; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion Toolbar

    //region onCreate

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_complaint);

        // Used without a null check, so the theme must provide a support action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_safetycomplaint);
        actionBar.setDisplayHomeAsUpEnabled(true);

        customLoader = new CustomLoader(SafetyComplaintActivity.this,"Uploading...",false);

        USSLinearLayout_safety = (LinearLayout) findViewById(R.id.USSLinearLayout_safety);

        spnNatureOfComplaint_safety = (Spinner) findViewById(R.id.spnNatureOfComplaint_safety);
        spnUSSDistrict_safety = (Spinner) findViewById(R.id.spnUSSDistrict_safety);
        spnUSSTaluka_safety = (Spinner) findViewById(R.id.spnUSSTaluka_safety);
        spnUSSArea_safety = (Spinner) findViewById(R.id.spnUSSArea_safety);

        new_complaint_consumer_name_safety = (EditText) findViewById(R.id.new_complaint_consumer_name_safety);
        new_complaint_consumer_mobile_safety = (EditText) findViewById(R.id.new_complaint_consumer_mobile_safety);
        new_complaint_exactlocation_safety = (EditText) findViewById(R.id.new_complaint_exactlocation_safety);
        new_complaint_desc_safety = (EditText) findViewById(R.id.new_complaint_desc_safety);

        imgUSSphoto_safety = (ImageView) findViewById(R.id.imgUSSphoto_safety);
        btnUSScamera_safety = (ImageButton) findViewById(R.id.btnUSScamera_safety);
        btnUSSgallery_safety = (ImageButton) findViewById(R.id.btnUSSgallery_safety);

        btn_new_complaint_submit_safety = (Button) findViewById(R.id.btn_new_complaint_submit_safety);

        new_complaint_number_safety = (EVROROTextView) findViewById(R.id.new_complaint_number_safety);

        // A logged-in user's name and mobile are prefilled from shared preferences and locked, so
        // IsValid checks the stored values; ClearControl leaves them in place for the same reason.
        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
            new_complaint_consumer_name_safety.setText(SharedPrefsUtil.getInstance().getLoggedInUserFName(getApplicationContext())
                    + " " + SharedPrefsUtil.getInstance().getLoggedInUserLName(getApplicationContext()));
            new_complaint_consumer_name_safety.setEnabled(false);
            new_complaint_consumer_mobile_safety.setText(SharedPrefsUtil.getInstance().getLoggedInUserMobile(getApplicationContext()));
            new_complaint_consumer_mobile_safety.setEnabled(false);
        }

        // Starts the load chain: the complaint-type list comes back in
        // onTaskCompletedThird(ArrayList), which then asks for districts. The current language
        // goes along with the request.
        String tempLanguage = LocaleHelper.getLanguage(getApplicationContext());
        NatureOfComplainTypeGetListAPI callGetTask = new NatureOfComplainTypeGetListAPI(SafetyComplaintActivity.this,SafetyComplaintActivity.this);
        callGetTask.execute("Y", "Y", tempLanguage);

        // Only district and taluka trigger further fetches; type and area are read only at submit,
        // so they need no listener.
        spnUSSDistrict_safety.setOnItemSelectedListener(this);
        spnUSSTaluka_safety.setOnItemSelectedListener(this);

        // Until a district is chosen the taluka and area pickers hold only their prompt, which
        // IsValid rejects.
        objTalukaItem = new ArrayList<TalukaModel>();
        objTalukaItem.add(new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
        talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), objTalukaItem);
        spnUSSTaluka_safety.setAdapter(talukaSpinnerAdapter);

        objAreaItem = new ArrayList<AreaModel>();
        objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
        areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
        spnUSSArea_safety.setAdapter(areaSpinnerAdapter);

        // All three buttons go to onClick, which tells them apart by view id.
        btnUSScamera_safety.setOnClickListener(this);
        btnUSSgallery_safety.setOnClickListener(this);
        btn_new_complaint_submit_safety.setOnClickListener(this);

    }

    //endregion onCreate

    //region Functions

    private Boolean IsValid() {
        // Every check runs even after one fails, so the user sees all problems at once; strError
        // is cleared first so earlier messages do not pile up.
        Boolean tempReturn = true;
        strError = "";
        // Position 0 is the prompt entry in each list, so 0 means no real choice was made.
        if (spnNatureOfComplaint_safety.getSelectedItemPosition() == 0) {
            strError = strError + "Please select Complaint Type.\n";
            tempReturn = false;
        }
        if (spnUSSDistrict_safety.getSelectedItemPosition() == 0) {
            strError = strError + "Please select District Name.\n";
            tempReturn = false;
        }
        if (spnUSSTaluka_safety.getSelectedItemPosition() == 0) {
            strError = strError + "Please select Taluka Name.\n";
            tempReturn = false;
        }
        if (spnUSSArea_safety.getSelectedItemPosition() == 0) {
            strError = strError + "Please select Area Name.\n";
            tempReturn = false;
        }
        if (new_complaint_consumer_name_safety.getText().length() == 0) {
            strError = strError + "Please enter Consumer Name.\n";
            tempReturn = false;
        }
        // Mobile rules: not empty, exactly ten characters, first character a digit, and that digit
        // not 0. For example 9876543210 passes, while 0987654321 and 987654321 fail. Red text
        // marks a failure; black is restored only when the field passes.
        if (new_complaint_consumer_mobile_safety.getText().length() == 0) {
            new_complaint_consumer_mobile_safety.setTextColor(Color.RED);
            strError = strError + "Please enter Mobile Number.\n";
            tempReturn = false;
        } else if (new_complaint_consumer_mobile_safety.getText().length() != 10 || !Character.isDigit(new_complaint_consumer_mobile_safety.getText().charAt(0))) {
            new_complaint_consumer_mobile_safety.setTextColor(Color.RED);
            strError = strError + "Please enter valid Mobile Number.\n";
            tempReturn = false;
        } else {
            String strFirstDigit = "";
            strFirstDigit = new_complaint_consumer_mobile_safety.getText().subSequence(0, 1).toString();
            // Reached only when charAt(0) is a digit, so Integer.valueOf gets a one-digit string
            // and cannot throw here.
            if (Integer.valueOf(strFirstDigit) == 0) {
                new_complaint_consumer_mobile_safety.setTextColor(Color.RED);
                strError = strError + "Please enter valid Mobile Number.\n";
                tempReturn = false;
            } else {
                new_complaint_consumer_mobile_safety.setTextColor(Color.BLACK);
            }
        }
        // Only a maximum is enforced: 450 characters pass, 451 fail, and an empty description is
        // accepted.
        if (new_complaint_desc_safety.getText().length() > 450) {
            new_complaint_desc_safety.setTextColor(Color.RED);
            strError = strError + "Description must be less than 450 character.\n";
            tempReturn = false;
        } else {
            new_complaint_desc_safety.setTextColor(Color.BLACK);
        }

        return tempReturn;
    }

    /**
     * Resets the form after the server answers a submit; the complaint-number view is not touched,
     * so a number just returned stays visible.
     */
    private void ClearControl() {

        if (!SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
            new_complaint_consumer_name_safety.setText("");
            new_complaint_consumer_mobile_safety.setText("");
        }
        // Each picker goes back to its prompt, so the next submit needs fresh choices.
        spnNatureOfComplaint_safety.setSelection(0);
        spnUSSDistrict_safety.setSelection(0);
        spnUSSTaluka_safety.setSelection(0);
        spnUSSArea_safety.setSelection(0);
        new_complaint_desc_safety.setText("");
        new_complaint_exactlocation_safety.setText("");
        imgUSSphoto_safety.setImageDrawable(null);
        strPhotoFileName = "";

    }

    //endregion Functions

    //region Photo

    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Request codes shared by startActivityForResult and the permission request; onActivityResult
     * and onRequestPermissionsResult match on them.
     */
    static final int REQUEST_GALLERY_PHOTO = 2;
    /**
     * Path of the image to decode: set by createImageFile before the camera opens, or from the
     * gallery result, and read by setPic.
     */
    String mCurrentPhotoPath;
    File photoFile = null;

    /**
     * Takes REQUEST_TAKE_PHOTO or REQUEST_GALLERY_PHOTO and passes it on unchanged.
     */
    private void takePhoto(Integer imageFrom) {
        dispatchTakePictureIntent(imageFrom);
    }

    /**
     * Both successful branches end in setPic, which decodes mCurrentPhotoPath; a cancelled result
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPic();
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();

            // The gallery Uri is turned into a file path because setPic decodes from a path; API
            // 19 and above use the same helper as 11 to 18.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
            } else {
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
            }

            setPic();

        }
    }

    /**
     * Camera and gallery permission requests both use REQUEST_TAKE_PHOTO, so a denial from either
     * shows the same toast. A grant launches nothing; the user taps the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(getApplicationContext(), "Require CALL_PHONE, CAMERA, WRITE_EXTERNAL_STORAGE Permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Permissions are checked first; when any is missing they are requested and nothing is
     * launched. The camera path needs CAMERA and WRITE_EXTERNAL_STORAGE because the picture is
     * written to a file on external storage.
     */
    private void dispatchTakePictureIntent(Integer imageFrom) {
        switch (imageFrom) {
            case REQUEST_TAKE_PHOTO:
                if (ContextCompat.checkSelfPermission(SafetyComplaintActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(SafetyComplaintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SafetyComplaintActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_TAKE_PHOTO);
                } else {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no installed app can take a picture, and
                    // then the tap does nothing.
                    if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            // createImageFile also stores the path in mCurrentPhotoPath, which
                            // setPic reads when the camera returns.
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File...
                            ex.printStackTrace();
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            } else {
                                File newFile = new File(Uri.fromFile(photoFile).getPath());
                                Uri myNewUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", newFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, myNewUri);
                            }

                            // The camera writes the full-size image to the EXTRA_OUTPUT target, so
                            // the result intent carries no image and setPic reads the file
                            // instead.
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);

                        }
                    }
                }
                break;
            case REQUEST_GALLERY_PHOTO:
                if (ContextCompat.checkSelfPermission(SafetyComplaintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SafetyComplaintActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_TAKE_PHOTO);
                } else {
                    // ACTION_PICK on the external images collection returns the chosen item's
                    // content Uri in the result data.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, REQUEST_GALLERY_PHOTO);
                }
                break;
        }
    }

    /**
     * Builds the path JPEG_<yyyyMMdd_HHmmss>_.jpg inside a per-package folder on external storage.
     * Only the folder is created here; the file itself is written by the camera app.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String myDir = Environment.getExternalStorageDirectory() + "/" + this.getApplicationContext().getPackageName() + "/USS_GUVNL_Pics";
        File storageDir = new File(myDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(myDir + "/" + imageFileName + ".jpg");

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes mCurrentPhotoPath in two passes, first for size only and then subsampled, shows the
     * bitmap and starts its upload.
     */
    private void setPic() {
        // Get the dimensions of the View
        USSLinearLayout_safety.getWidth();
        // Target height in pixels that sets how far the image is subsampled.
        int targetH = 500;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header: it fills outWidth and
        // outHeight and returns no pixels, so the size is known before any pixel memory is used.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = photoH / targetH;

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // The ratio is doubled before use. Example: a 3000-pixel-high photo gives 3000 / 500 = 6,
        // so inSampleSize is 12, which the decoder rounds down to the power of two 8, giving about
        // 375 pixels high. A photo under 500 pixels gives 0, which the decoder treats as 1 (full
        // size).
        bmOptions.inSampleSize = scaleFactor << 1;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // A path that can't be resolved or read as an image gives no bitmap: nothing to show or send.
        if (bitmap == null)
            return;

        // A zero-degree rotation leaves the matrix as the identity, so the copy keeps the decoded
        // orientation.
        Matrix matrix = new Matrix();
        matrix.postRotate(0);
        // Rotating Bitmap
        Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotatedBMP != bitmap)
            bitmap.recycle();

        imgUSSphoto_safety.setImageBitmap(rotatedBMP);

        try {
            // The upload runs in UploadTask; exceptions from starting it are dropped, and its
            // outcome arrives in onPostExecute.
            sendPhoto(bitmap);
        } catch (Exception e) {
        }
    }

    /**
     * Uploads one bitmap off the main thread and hands the server's reply to onPostExecute, which
     * either reports an error code or keeps the reply as the photo name. The loader dialog is
     * shown before the work starts and dismissed when it ends, both on the main thread.
     */
    private class UploadTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customLoader.startLoaderDialog();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // A null bitmap returns an empty string before any network call, which onPostExecute
            // reports as a failed upload.
            if (bitmaps[0] == null)
                return "";
            // publishProgress leads to onProgressUpdate, which only calls the superclass.
            publishProgress();
            String response = "";
            Bitmap bitmap = bitmaps[0];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value 100 has no effect; the whole encoded image is
            // held in memory before sending.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            InputStream inputStream = new ByteArrayInputStream(stream.toByteArray());

            // Prepare your post data
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://mapp.power-utility.example/UploadComplainPhoto.php");
            MultipartEntity multipartEntity = new MultipartEntity();

            // The part is named ComplainFile and carries a file name built from the current time
            // in milliseconds.
            multipartEntity.addPart("ComplainFile", System.currentTimeMillis() + ".jpg", inputStream);

            httpPost.setEntity(multipartEntity);

            HttpResponse httpResponse = null;
            try {
                // An IOException leaves httpResponse null, so the task returns the empty response.
                httpResponse = httpClient.execute(httpPost);
            } catch (IOException e) {
            }

            // Reading the body can also fail, and that too leaves response empty.
            if (httpResponse != null) {
                HttpEntity httpEntity = httpResponse.getEntity();
                try {
                    response = EntityUtils.toString(httpEntity);
                } catch (ParseException | IOException e) {
                }
            }

            try {
                inputStream.close();
            } catch (IOException e) {
            }
            try {
                stream.close();
            } catch (IOException e) {
            }

            // The body is returned as read, with no trimming, and onPostExecute compares it
            // exactly.
            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the result is examined, so the dialog closes on every outcome.
            customLoader.dismissLoaderDialog();

            // "2", "3", "4" and "9" are upload error codes and leave strPhotoFileName as it was.
            // Any other result, including "", is stored as the photo name for the next submit; ""
            // means the upload failed, which is reported.
            if (result.equals("2"))
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_01), Toast.LENGTH_SHORT).show();
            else if (result.equals("3"))
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_02), Toast.LENGTH_SHORT).show();
            else if (result.equals("4"))
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_03), Toast.LENGTH_SHORT).show();
            else if (result.equals("9"))
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
            else {
                strPhotoFileName = result;
                if (result.isEmpty())
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A new task is created on each call, since an AsyncTask instance can run only once.
     */
    private void sendPhoto(Bitmap bitmap) throws Exception {
        new UploadTask().execute(bitmap);
    }


    //endregion Photo

    //region Click

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUSScamera_safety:
                takePhoto(REQUEST_TAKE_PHOTO);
                break;
            case R.id.btnUSSgallery_safety:
                takePhoto(REQUEST_GALLERY_PHOTO);
                break;
            case R.id.btn_new_complaint_submit_safety:
                // Offline taps never reach validation; the no-internet toast is shown instead.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    if (IsValid()) {

                        // The user id is read at submit time, so a login during this screen's life
                        // is picked up.
                        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                            UserMasterId = SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
                        }

                        // The reply comes back in onTaskCompletedThird(String).
                        ComplainRegisterNonAPI callSaveTask = new ComplainRegisterNonAPI(SafetyComplaintActivity.this,SafetyComplaintActivity.this);
                        // Arguments are positional: name, mobile, complaint-type id, exact
                        // location, description, photo name, district, taluka and area names, the
                        // literal EVRORO, the coordinates held in Global, the at-location flag, a
                        // literal "0" and the user id. Each picker is read by indexing its list at
                        // the selected position, which IsValid has already checked is past the
                        // prompt.
                        callSaveTask.execute(new_complaint_consumer_name_safety.getText().toString(), new_complaint_consumer_mobile_safety.getText().toString(),
                                objSpinnerItem.get(spnNatureOfComplaint_safety.getSelectedItemPosition()).getId().toString(),
                                new_complaint_exactlocation_safety.getText().toString(), new_complaint_desc_safety.getText().toString(),
                                strPhotoFileName, objDistrictItem.get(spnUSSDistrict_safety.getSelectedItemPosition()).getDistrictName(),
                                objTalukaItem.get(spnUSSTaluka_safety.getSelectedItemPosition()).getTalukaName(),
                                objAreaItem.get(spnUSSArea_safety.getSelectedItemPosition()).getAreaName(),
                                "EVRORO", Global.Latitude, Global.Longitude, IsAtLocation, "0", UserMasterId);

                    } else {
                        // Every message gathered by IsValid appears together in one long toast.
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    //endregion Click

    //region Response

    @Override
    public void onTaskCompletedThird(ArrayList<NatureOfComplainModel> items) {
        // A prompt entry with id 0 goes in at index 0 so the picker opens with nothing chosen; the
        // list becomes objSpinnerItem, which submit indexes by spinner position.
        items.add(0, new NatureOfComplainModel(0, getResources().getString(R.string.non_consumer_comp_activity_comptype), "0", "Y"));
        if (items != null && items.size() > 0) {
            objSpinnerItem = items;
            complaintypeAdapter typeSpinnerAdapter = new complaintypeAdapter(getApplicationContext(), objSpinnerItem);
            spnNatureOfComplaint_safety.setAdapter(typeSpinnerAdapter);
        }

        // Districts are fetched only after the types arrive, keeping the loads in order; their
        // list comes back in onTaskCompletedDistrict.
        DistrictGetListAPI callGetTask = new DistrictGetListAPI(SafetyComplaintActivity.this,SafetyComplaintActivity.this);
        callGetTask.execute("Y", "EVRORO");

    }

    /**
     * Handles the register task's reply: 00 keeps the form as entered, 01 to 04 clear it with
     * their own message, any other non-null text is taken as the new complaint number, and null
     * clears the form with a generic failure message.
     */
    @Override
    public void onTaskCompletedThird(String result) {
        if (result != null) {
            if (result.equals("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_00), Toast.LENGTH_LONG).show();
            } else if (result.equals("01")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_01), Toast.LENGTH_LONG).show();
            } else if (result.equals("02")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_02), Toast.LENGTH_LONG).show();
            } else if (result.equals("03")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_03), Toast.LENGTH_LONG).show();
            } else if (result.equals("04")) {
                ClearControl();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_04), Toast.LENGTH_LONG).show();
            } else {
                // Example: a reply of 12345 clears the form, shows "Your Complaint Number is :
                // 12345" and ends the toast with "12345.".
                ClearControl();
                new_complaint_number_safety.setText("Your Complaint Number is : " + result);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_05) + result + ".", Toast.LENGTH_LONG).show();
            }
        } else {
            ClearControl();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_save_error_06), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Besides filling the district picker, each arrival of this list opens the at-location dialog,
     * so the question is asked once the form can be used.
     */
    @Override
    public void onTaskCompletedDistrict(ArrayList<DistrictModel> items) {
        items.add(0, new DistrictModel(getResources().getString(R.string.non_consumer_comp_activity_district)));
        if (items != null && items.size() > 0) {
            objDistrictItem = items;
            districtAdapter districtSpinnerAdapter = new districtAdapter(getApplicationContext(), objDistrictItem);
            spnUSSDistrict_safety.setAdapter(districtSpinnerAdapter);

            alertForComplaint();

        }
    }

    /**
     * Replaces both list and adapter so objTalukaItem keeps matching the taluka picker's
     * positions; the area picker is not changed here.
     */
    @Override
    public void onTaskCompletedTaluka(ArrayList<TalukaModel> items) {
        items.add(0, new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
        if (items != null && items.size() > 0) {
            objTalukaItem = items;
            talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), objTalukaItem);
            spnUSSTaluka_safety.setAdapter(talukaSpinnerAdapter);
        }
    }

    /**
     * Same pattern for areas: a fresh list with its prompt first, read by position at submit.
     */
    @Override
    public void onTaskCompletedArea(ArrayList<AreaModel> items) {
        items.add(0, new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
        if (items != null && items.size() > 0) {
            objAreaItem = items;
            areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
            spnUSSArea_safety.setAdapter(areaSpinnerAdapter);
        }
    }

    /**
     * Drives the cascade: a real district fetches its talukas by district name, and a real taluka
     * fetches areas for the selected district and that taluka. Choosing a prompt resets every
     * level below it to just its prompt.
     */
    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spnUSSDistrict_safety:
                if (position != 0) {
                    TalukaGetListAPI callGetTask = new TalukaGetListAPI(SafetyComplaintActivity.this,SafetyComplaintActivity.this);
                    callGetTask.execute(objDistrictItem.get(position).getDistrictName(), "EVRORO");
                } else {
                    // Both lower levels are reset so a taluka or area left from an earlier
                    // district choice cannot be submitted.
                    objTalukaItem.clear();
                    objTalukaItem.add(new TalukaModel(getResources().getString(R.string.non_consumer_comp_activity_taluka)));
                    talukaSpinnerAdapter = new talukaAdapter(getApplicationContext(), objTalukaItem);
                    spnUSSTaluka_safety.setAdapter(talukaSpinnerAdapter);

                    objAreaItem.clear();
                    objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
                    areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
                    spnUSSArea_safety.setAdapter(areaSpinnerAdapter);
                }

                break;
            case R.id.spnUSSTaluka_safety:
                if (position != 0) {
                    AreaGetListAPI callGetTask = new AreaGetListAPI(SafetyComplaintActivity.this,SafetyComplaintActivity.this);
                    // The district name comes from the district picker's current position, so
                    // objDistrictItem must still match that picker.
                    callGetTask.execute(objDistrictItem.get(spnUSSDistrict_safety.getSelectedItemPosition()).getDistrictName(),
                            objTalukaItem.get(position).getTalukaName(), "EVRORO");
                } else {
                    // Only the area level is reset; the district and taluka choices stay.
                    objAreaItem.clear();
                    objAreaItem.add(new AreaModel(0, getResources().getString(R.string.non_consumer_comp_activity_area)));
                    areaSpinnerAdapter = new areaAdapter(getApplicationContext(), objAreaItem);
                    spnUSSArea_safety.setAdapter(areaSpinnerAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {
    }

    //endregion Response

    //region Alert

    private void alertForComplaint() {
        // Builds a modal question over the location_fragment_dialog layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.location_fragment_dialog, null);
        builder.setView(dialogView);
        // setCancelable(false) stops the back key or an outside tap from closing the dialog, so it
        // ends only through one of its two buttons.
        builder
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.complaintdetail_user_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No stores N, which is sent as the at-location flag on the next
                                // submit.
                                IsAtLocation = "N";
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes stores Y, the same value the field starts with.
                                IsAtLocation = "Y";
                                dialog.dismiss();
                            }
                        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    //endregion Alert

}
