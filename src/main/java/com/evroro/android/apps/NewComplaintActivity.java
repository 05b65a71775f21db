/*
 * Lets a consumer register a complaint: the form is prefilled from intent extras, complaint types
 * load in the background into a spinner, and a dialog asks whether the user is at the fault
 * location. An optional photo from the camera or gallery is scaled, shown and uploaded straight
 * away by UploadTask, whose reply becomes strPhotoFileName. On submit, IsValid checks the form and
 * ComplainRegisterAPI sends the fields, the photo name, Global's coordinates and IsAtLocation. The
 * API tasks report back through the two onTaskCompletedThird overloads, which fill the spinner or
 * show the outcome.
 */
package com.evroro.android.apps;

import android.Manifest;
import android.app.Activity;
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

import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.complaintypeAdapter;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.model.NatureOfComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.ComplainRegisterAPI;
import com.evroro.android.apps.sync.NatureOfComplainTypeGetListAPI;
import com.evroro.android.apps.utility.GeneralMethods;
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

public class NewComplaintActivity extends AppCompatActivity implements View.OnClickListener, TaskCompletedThird<ArrayList<NatureOfComplainModel>> {
    /**
     * Complaint types as loaded, with a placeholder at index 0, so spinner positions index this
     * list directly.
     */
    private ArrayList<NatureOfComplainModel> objSpinnerItem;
    private Spinner spnNatureOfComplaint;
    private RegConsModel consModel;
    private Button btn_new_complaint_submit;
    private EditText new_complaint_consumer_number, new_complaint_consumer_name, new_complaint_consumer_mobile, new_complaint_exactlocation, new_complaint_desc;
    private EVROROTextView new_complaint_number, tv_new_complaint_viewlist;
    /**
     * Messages gathered by IsValid, one per line, shown together in a single toast.
     */
    private String strError = "";
    private CustomLoader customLoader;
    /**
     * IsAtLocation starts as "Y" and stays so unless the location dialog's negative button is
     * pressed; UserMasterId stays empty for users who are not logged in.
     */
    private String IsAtLocation = "Y",UserMasterId="";
    //camera
    private ImageView imgUSSphoto;
    private ImageButton btnUSScamera, btnUSSgallery;
    static final int REQUEST_TAKE_PHOTO = 1;
    static final int REQUEST_GALLERY_PHOTO = 2;
    /**
     * Absolute path of the image to decode, set by createImageFile for the camera and by
     * onActivityResult for the gallery; setPic reads it.
     */
    String mCurrentPhotoPath;
    private LinearLayout USSLinearLayout;

    File photoFile = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands the activity the context from LocaleHelper.onAttach, so resource lookups below use
        // it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_complaint);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.activity_registercomplaint);
        ab.setDisplayHomeAsUpEnabled(true);
        USSLinearLayout = (LinearLayout)findViewById(R.id.USSLinearLayout);
        // Must run before the extras are applied, because it looks up the EditTexts that the block
        // below fills.
        InitControl();

        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // Missing extras become empty strings, so the model fields are never null here.
                consModel = new RegConsModel(b.getString("ConsumerNo", ""), b.getString("ConsumerName", ""), b.getString("ConsumerEmail", ""), b.getString("ConsumerMobile", ""));
                // Fields taken from the extras are locked, so the consumer cannot change who the
                // complaint is for.
                new_complaint_consumer_number.setText(GeneralMethods.padLeft(consModel.getConsumerNo(), 11, "0"));
                new_complaint_consumer_number.setEnabled(false);
                new_complaint_consumer_name.setText(consModel.getConsumerName().toUpperCase(Locale.US));
                new_complaint_consumer_name.setEnabled(false);
                new_complaint_consumer_mobile.setText(consModel.getMobileNo());
                new_complaint_consumer_mobile.setEnabled(false);
            }
        }
    }

    private void InitControl() {
        // The loader is shared with UploadTask, which shows it before an upload and hides it
        // afterwards.
        customLoader=new CustomLoader(this,"Uploading...",false);
        spnNatureOfComplaint = (Spinner) findViewById(R.id.spnNatureOfComplaint);
        new_complaint_consumer_number = (EditText) findViewById(R.id.new_complaint_consumer_number);
        new_complaint_consumer_name = (EditText) findViewById(R.id.new_complaint_consumer_name);
        new_complaint_consumer_mobile = (EditText) findViewById(R.id.new_complaint_consumer_mobile);
        new_complaint_exactlocation = (EditText) findViewById(R.id.new_complaint_exactlocation);
        new_complaint_desc = (EditText) findViewById(R.id.new_complaint_desc);
        btn_new_complaint_submit = (Button) findViewById(R.id.btn_new_complaint_submit);
        new_complaint_number = (EVROROTextView) findViewById(R.id.new_complaint_number);
        tv_new_complaint_viewlist = (EVROROTextView) findViewById(R.id.tv_new_complaint_viewlist);
        imgUSSphoto = (ImageView) findViewById(R.id.imgUSSphoto);
        btnUSScamera = (ImageButton) findViewById(R.id.btnUSScamera);
        btnUSSgallery = (ImageButton) findViewById(R.id.btnUSSgallery);
        // The type list loads asynchronously in the current language;
        // onTaskCompletedThird(ArrayList) gets the result, fills the spinner and only then shows
        // the location dialog.
        new NatureOfComplainTypeGetListAPI(this, this).execute("Y", "N", LocaleHelper.getLanguage(getApplicationContext()));
        btn_new_complaint_submit.setOnClickListener(this);
        tv_new_complaint_viewlist.setOnClickListener(this);
        btnUSScamera.setOnClickListener(this);
        btnUSSgallery.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Server-side name of the uploaded photo; empty until an upload succeeds and after
     * ClearControl.
     */
    private String strPhotoFileName = "";
    /**
     * Runs every check instead of stopping at the first failure, so one toast can list all
     * problems; colours are reset to black for fields that pass.
     */
    private Boolean IsValid() {
        Boolean blnValid = true;
        strError = "";
        // Position 0 is the placeholder inserted in onTaskCompletedThird, so it means no type was
        // chosen.
        if (spnNatureOfComplaint.getSelectedItemPosition() == 0) {
            strError += "Please select Complaint Type.\n";
            blnValid = false;
        }
        if (new_complaint_consumer_number.getText().length() == 0) {
            strError += "Please enter Consumer Number.\n";
            blnValid = false;
        }
        if (new_complaint_consumer_name.getText().length() == 0) {
            strError += "Please enter Consumer Name.\n";
            blnValid = false;
        }
        if (new_complaint_consumer_mobile.getText().length() == 0) {
            new_complaint_consumer_mobile.setTextColor(Color.RED);
            strError += "Please enter Mobile Number.\n";
            blnValid = false;
        } else if (new_complaint_consumer_mobile.getText().length() != 10 || !Character.isDigit(new_complaint_consumer_mobile.getText().charAt(0))) {
            new_complaint_consumer_mobile.setTextColor(Color.RED);
            strError += "Please enter valid Mobile Number.\n";
            blnValid = false;
        } else {
            // Rejects a leading zero, so "0123456789" fails here while "9123456789" passes.
            if (Integer.valueOf(new_complaint_consumer_mobile.getText().subSequence(0, 1).toString()) == 0) {
                new_complaint_consumer_mobile.setTextColor(Color.RED);
                strError += "Please enter valid Mobile Number.\n";
                blnValid = false;
            } else {
                new_complaint_consumer_mobile.setTextColor(Color.BLACK);
            }
        }
        // 450 characters are still accepted; only 451 or more fail.
        if (new_complaint_desc.getText().length() > 450) {
            new_complaint_desc.setTextColor(Color.RED);
            strError += "Description must be less than 450 character.\n";
            blnValid = false;
        } else {
            new_complaint_desc.setTextColor(Color.BLACK);
        }
        return blnValid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUSScamera:
                takePhoto(REQUEST_TAKE_PHOTO);
                break;
            case R.id.btnUSSgallery:
                takePhoto(REQUEST_GALLERY_PHOTO);
                break;
            case R.id.btn_new_complaint_submit:
                // Connectivity is checked before validation, so while offline only the no-internet
                // toast appears.
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    if (IsValid()) {
                        //cons_no,cons_name,cons_mobile,complaint_nature,complaint_address,complaint_description,complaint_mp,GPSLatitude,GPSLongitude,GPSIsAtLocation,IsAppComplain,UserMasterId
                        if(SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())){
                            // Sent with the complaint when a user is logged in; otherwise the
                            // empty default is sent.
                            UserMasterId=SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
                        }
                        // Arguments are positional and must match the order listed in the comment
                        // above; the photo name is whatever the last finished upload returned, so
                        // a photo whose upload is still running is not included.
                        new ComplainRegisterAPI(this,this).execute(
                                new_complaint_consumer_number.getText().toString(),
                                new_complaint_consumer_name.getText().toString(),
                                new_complaint_consumer_mobile.getText().toString(),
                                objSpinnerItem.get(spnNatureOfComplaint.getSelectedItemPosition()).getId().toString(),
                                new_complaint_exactlocation.getText().toString(),
                                new_complaint_desc.getText().toString(),
                                strPhotoFileName,
                                Global.Latitude,
                                Global.Longitude,
                                IsAtLocation,
                                "1",
                                UserMasterId
                        );
                    } else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_new_complaint_viewlist:
                // Opens the list of complaints; this form stays on the back stack.
                Intent intentNonConsumerComplaint = new Intent(this, ComplaintsActivity.class);
                startActivity(intentNonConsumerComplaint);
                break;
        }
    }

    @Override
    public void onTaskCompletedThird(ArrayList<NatureOfComplainModel> result) {
        if (result != null) {
            // The placeholder has id 0 and is put in front of the server's items, so real types
            // start at spinner position 1.
            NatureOfComplainModel spinnerItem = new NatureOfComplainModel(0, getResources().getString(R.string.non_consumer_comp_activity_comptype), "0", "Y");
            result.add(0, spinnerItem);
            // After the insert above the list has at least one item, so the adapter is always set
            // when the result is not null.
            if (result.size() > 0) {
                objSpinnerItem = result;
                complaintypeAdapter typeSpinnerAdapter = new complaintypeAdapter(getApplicationContext(), objSpinnerItem);
                spnNatureOfComplaint.setAdapter(typeSpinnerAdapter);
                // The location question is asked only after the types load; if loading returns
                // null, no dialog appears and IsAtLocation stays "Y".
                alertForComplaint();
            }
        }
    }

    @Override
    public void onTaskCompletedThird(String result) {
        if(result!=null){
            if(result.equals("00")){
                // Unlike the other codes, "00" leaves the form as it was, so the user can resubmit
                // without re-entering anything.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_00),Toast.LENGTH_LONG).show();
            }else if(result.equals("01")){
                ClearControl();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_01),Toast.LENGTH_LONG).show();
            }else if(result.equals("02")){
                ClearControl();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_02),Toast.LENGTH_LONG).show();
            }else if(result.equals("03")){
                ClearControl();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_03),Toast.LENGTH_LONG).show();
            }else if(result.equals("04")){
                ClearControl();
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_04),Toast.LENGTH_LONG).show();
            }else{
                ClearControl();
                // This label is not reset by ClearControl, so the last complaint number stays
                // visible until the next success.
                new_complaint_number.setText("Your Complaint Number is : "+result);
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_05)+result+".",Toast.LENGTH_LONG).show();
            }
        }else{
            /// error to service connection or data not found
            ClearControl();
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.newcomplain_save_error_06),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets only the complaint-specific inputs; consumer number, name and mobile stay, since they
     * may be locked from the extras.
     */
    private void ClearControl() {
        spnNatureOfComplaint.setSelection(0);
        new_complaint_desc.setText("");
        new_complaint_exactlocation.setText("");
        imgUSSphoto.setImageDrawable(null);
        strPhotoFileName = "";
    }

    /**
     * Add for Camera and Gallery
     */
    private void takePhoto(Integer RequestCode) {
        dispatchTakePictureIntent(RequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes to the file made in createImageFile, whose path is already in
        // mCurrentPhotoPath, so the Intent data is not read here.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            setPic();
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == Activity.RESULT_OK) {
            data.getData();
            // Turns the picked content Uri into a file path for BitmapFactory, choosing the
            // RealPathUtil helper by SDK level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
                // SDK >= 11 && SDK < 19
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
                // SDK >= 19 (Android 4.4)
            else
                mCurrentPhotoPath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
            setPic();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Gallery permission requests also use REQUEST_TAKE_PHOTO as their code, so a denial for
        // either button ends up here; on a grant nothing is relaunched, and the user taps the
        // button again.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(getApplicationContext(), "Require CALL_PHONE, CAMERA, WRITE_EXTERNAL_STORAGE Permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void dispatchTakePictureIntent(Integer RequestCode) {
        switch (RequestCode) {
            case REQUEST_TAKE_PHOTO:
                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, since the photo is
                // written to external storage; if either is missing, both are requested and no
                // intent starts.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Goes on only if some app can handle ACTION_IMAGE_CAPTURE; otherwise the tap
                    // does nothing.
                    if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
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
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            } else {
                                File newFile = new File(Uri.fromFile(photoFile).getPath());
                                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", newFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                            }
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCode);
                }
                break;
            case REQUEST_GALLERY_PHOTO:
                // Picking from the gallery needs only storage permission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_PHOTO);
                }
                break;
        }
    }

    /**
     * Makes the target file for a camera shot and records its path in mCurrentPhotoPath before the
     * camera starts; the file itself is left to the camera app to write.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // Names look like "JPEG_" + yyyyMMdd_HHmmss + "_" + ".jpg", so two shots in the same
        // second get the same name.
        String timeStamp = "JPEG_" + sdf.format(new Date()) + "_";
        // Directory: external storage root, then the package name, then USS_GUVNL_Pics; it is made
        // on first use.
        String sddir = Environment.getExternalStorageDirectory() + "/" + getApplicationContext().getPackageName() + "/" + "USS_GUVNL_Pics";
        File dirfile = new File(sddir);
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        File image = new File(sddir + "/" + timeStamp + ".jpg");
        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    private void setPic() {
        // Get the dimensions of the View
        int targetW = USSLinearLayout.getWidth();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be picked before the real decode.
        bmOptions.inJustDecodeBounds = true;


        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        // Integer division by 500: a 3000-pixel-high photo gives 6, and a photo under 500 pixels
        // high gives 0.
        int scaleFactor = bmOptions.outHeight / 500;

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // Doubles the factor: 6 becomes 12, which the decoder rounds down to the power of two 8,
        // so 3000 px becomes 375. A factor of 0 gives 0, which the decoder treats as 1 (full
        // size).
        bmOptions.inSampleSize = scaleFactor << 1;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        // A path that can't be resolved or read as an image gives no bitmap: nothing to show or send.
        if (bitmap == null) {
            return;
        }

        //rotate
        Matrix matrix = new Matrix();
        matrix.postRotate(0);
        // With a zero-degree rotation, createBitmap may give back the same bitmap, which is why
        // the recycle below is guarded.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }
        // The photo is shown and then sent at once, before submit; any exception from starting the
        // upload is ignored.
        imgUSSphoto.setImageBitmap(rotatedBitmap);
        try {
            sendPhoto(bitmap);
        } catch (Exception e) {

        }
    }

    private void sendPhoto(Bitmap bitmap)throws Exception
    {
        new UploadTask().execute(bitmap);
    }

    /**
     * Uploads one bitmap and stores the server's reply as the photo name; onPreExecute and
     * onPostExecute run on the UI thread, around the loader dialog.
     */
    private class UploadTask extends AsyncTask<Bitmap, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customLoader.startLoaderDialog();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // A null bitmap gives an empty result, which onPostExecute reports as a failed upload.
            if(bitmaps[0] == null) return "";
            String strResult = "";
            publishProgress();
            Bitmap bitmap = bitmaps[0];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Encodes as lossless PNG in memory (quality 100 has no effect for PNG), then wraps
            // the bytes in a stream for the multipart body.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            InputStream inFile = new ByteArrayInputStream(bos.toByteArray());
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost("https://upload.example/UploadComplainPhoto.php");
            MultipartEntity reqEntity = new MultipartEntity();
            // The form field is ComplainFile, and the file name is the current time in
            // milliseconds plus ".jpg".
            reqEntity.addPart("ComplainFile", System.currentTimeMillis() + ".jpg", inFile);
            postRequest.setEntity(reqEntity);
            HttpResponse response = null;
            try {
                // Network failures are swallowed, so response stays null and the method returns
                // "".
                response = httpClient.execute(postRequest);
            } catch (IOException e) {
            }
            if (response != null) {
                HttpEntity resEntity = response.getEntity();
                try {
                    // The whole response body is the result: either an error code handled in
                    // onPostExecute or the stored file name.
                    strResult = EntityUtils.toString(resEntity);
                } catch (final ParseException ex) {
                } catch (final IOException ex) {
                }
            }

            try {
                inFile.close();
            } catch (IOException e) {
            }
            try {
                bos.close();
            } catch (IOException e) {
            }
            return strResult;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            customLoader.dismissLoaderDialog();
            // Codes "2", "3", "4" and "9" are upload errors; they show a message and leave
            // strPhotoFileName unchanged.
            if (result.equals("2")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_01), Toast.LENGTH_SHORT).show();
            } else if(result.equals("3")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_02), Toast.LENGTH_SHORT).show();
            }else if(result.equals("4")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_03), Toast.LENGTH_SHORT).show();
            }else if(result.equals("9")){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
            }else {
                // This includes "", so a failed upload resets the name to empty and says so.
                strPhotoFileName = result;
                if (result.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.newcomplain_error_04), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Complaint Alert to Confirm User at Same Location or Not
     */
    private void alertForComplaint() {
        // The dialog cannot be cancelled, so the user has to answer; the answer sets IsAtLocation,
        // which goes out with the complaint.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        //Include for custom alert layout
        View promptsView = getLayoutInflater().inflate(R.layout.location_fragment_dialog_one, null);
        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder.setCancelable(false).setNegativeButton(getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                IsAtLocation = "N";
                dialog.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                IsAtLocation = "Y";
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
