/*
 * Bridges native game code to Android image selection and a multipart upload. openImage checks
 * storage-read permission, registers one result listener, obtains the API service and launches a
 * content picker. onActivityResult stores the chosen image's path in static state and passes the
 * image bytes to native code. uploadBankDetails later reads that stored path, builds a multipart
 * request and reports the outcome to native code through uploadResponce as an error flag and a
 * message. The file, imageFilePath and mAPIService statics are shared between these steps, so a
 * pick through openImage must finish before an upload starts.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Cocos2dxImagePicker implements PreferenceManager.OnActivityResultListener {
    private static final int IMAGE_PICKER_ACTIVITY = 31;
    private static final int REQUEST_PERMISSION = 1;
    int REQUEST_CAMERA = 0;

    public static ApiInterface mAPIService;

    /**
     * Passed to requestPermissions when read access has not been granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Guards one-time setup, so repeated picks neither add duplicate listeners nor rebuild the
     * service.
     */
    private static boolean initialized = false;


    public static File file;

    public static void openImage() {
        // Without the permission, only the request is made and no picker opens. This class does
        // not handle the permission result, so openImage has to be called again after the grant.
        if (ContextCompat.checkSelfPermission(Cocos2dxHelper.getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    Cocos2dxHelper.getActivity(),
                    PERMISSIONS_STORAGE,
                    REQUEST_PERMISSION
            );
        } else {
            if (!initialized) {
                initialized = true;
                Cocos2dxHelper.addOnActivityResultListener(new Cocos2dxImagePicker());
                mAPIService = ApiUtils.getAPIService(Cocos2dxHelper.getActivity());
            }

            Intent intent = new Intent();
            intent.setType("image/*");
            // use a more generic Multi-Purpose Internet Mail Extensions (MIME) Type, image/ *.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 31 lets onActivityResult skip results that belong to other activities.
            Cocos2dxHelper.getActivity().startActivityForResult(intent, IMAGE_PICKER_ACTIVITY);
        }
    }

    /**
     * Implemented in native code. Every failure path here passes "Y" as the error flag, and on
     * success the server's own flag is forwarded.
     */
    public static native void uploadResponce(String error, String msg);

    /**
     * The file comes from imageFilePath, set by the last pick; the path argument is only logged.
     */
    public static void uploadBankDetails(String id, String path, String pan, String accNo, String ifsc,String accHolderName ) {
        Log.d("123", "id = " + id);
        Log.d("123", "path = " + path);
        Log.d("123", "panNo = " + pan);
        Log.d("123", "accNo = " + accNo);
        Log.d("123", "ifsc = " + ifsc);
        Log.d("123", "accName = " + accHolderName);

        RequestBody imageId = null;
        try {
            Log.d("123","uploadBankDetails01");

            // new File throws NullPointerException when no pick has stored a path, and that lands
            // in this catch, which reports failure to native code.
            file = new File(imageFilePath);
        Log.d("123","uploadBankDetails001");
        }catch (Exception e){
            Log.d("123","uploadBankDetails02");
            e.printStackTrace();
            uploadResponce("Y", "Somethings Went Wrong");
            return;
        }
        Log.d("123","uploadBankDetails1");

        // The file becomes the img form part under its own file name, and OkHttp reads its content
        // when the request is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        Log.d("123","uploadBankDetails2");
        MultipartBody.Part avatarBody = MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        Log.d("123","uploadBankDetails3");
        // Each text value becomes a plain form-data part.
        imageId = RequestBody.create(MultipartBody.FORM, id);
        Log.d("123","uploadBankDetails4");
        RequestBody pannumber = RequestBody.create(MultipartBody.FORM, pan);
        Log.d("123","uploadBankDetails5");
        RequestBody acnum = RequestBody.create(MultipartBody.FORM, accNo);
        Log.d("123","uploadBankDetails6");
        RequestBody ifsccode = RequestBody.create(MultipartBody.FORM, ifsc);
        Log.d("123","uploadBankDetails7");
        RequestBody acname = RequestBody.create(MultipartBody.FORM, accHolderName);
        Log.d("123","uploadBankDetails8");

        // Arguments map by position onto the interface's id, file, panNo, panName, panDOB and
        // state parts. enqueue runs the call asynchronously and reports through the callbacks
        // below.
        mAPIService.Uploadimps(imageId, avatarBody, pannumber, acnum, ifsccode, acname)
                .enqueue(new Callback<UploadImpsresponce>() {

            @Override
            public void onResponse(Call<UploadImpsresponce> call, Response<UploadImpsresponce> response) {
                Log.d("123","uploadBankDetails6");

                // body() is null for non-2xx responses, so it is only used in the success branch.
                // A null body or field there throws into the catch, which reports a generic
                // failure.
                UploadImpsresponce dataValue = response.body();
                if (response.isSuccessful()){
                    Log.i("123", "post submitted to API.");
                    try {

                        Log.d("123","0");
                        Log.d("123","1" + " msg = " + dataValue.getMsg() + "error =" + dataValue.getError());
                        // The server's Error and msg values go to native code unchanged.
                        uploadResponce(dataValue.getError(), dataValue.getMsg());
                        if (dataValue.getError().equalsIgnoreCase("N")){
                            Log.d("123","2");
                        }
                        Log.d("123","3");
                    }catch (Exception e){
                        uploadResponce("Y","Somethings Went Wrong");
                        Log.d("123","4");
                        e.printStackTrace();
                    }
                    Log.d("123","5");
                }else {
                    // Any non-2xx status is reported as failure with a fixed message.
                    uploadResponce("Y" , "Data Not Found");
                }
                Log.d("123","6");
            }

            @Override
            public void onFailure(Call<UploadImpsresponce> call, Throwable t) {

                Log.e("123", String.valueOf(t.getMessage()));
                uploadResponce("Y", "Somethings Went Wrong");

            }
        });

    }

    /**
     * Set by onActivityResult and read by uploadBankDetails; it stays null until a pick stores a
     * path.
     */
    public static String imageFilePath;

    /**
     * Implemented in native code; it receives the image bytes, or null when no image was read.
     */
    public native void ImagePickerResult(byte[] image);


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("img data 1 " + data);
        // Returning false leaves results with other request codes to the other registered
        // listeners.
        if (requestCode != IMAGE_PICKER_ACTIVITY) {
            return false;
        }
        System.out.println("img data 11 " + data);

        if (resultCode == android.app.Activity.RESULT_OK) {
            System.out.println("img data 12 " + data);
            final Uri uri = data.getData();
            System.out.println("img data 2 " + uri);
            // The path is stored only for a later upload. The bytes below are read through the
            // content URI, so native code gets the image even when the file cannot be built.
            imageFilePath = FilePath.getPath(Cocos2dxHelper.getActivity(), uri);
            Log.d("123", "image pathhh = " + imageFilePath);
            try {
                file = new File(imageFilePath);
                Log.d("123", "fime was created");
            } catch (Exception e) {
                Log.d("123", "fime was not created");
            }

            // Copies the stream into memory in 10240-byte chunks, and try-with-resources closes
            // it. A 25000-byte image might be read as 10240, 10240 and 4520 bytes before read
            // returns -1.
            try (InputStream inputStream = Cocos2dxHelper.getActivity().getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int nRead;
                byte[] data1 = new byte[10240];

                while ((nRead = inputStream.read(data1)) != -1) {
                    buffer.write(data1, 0, nRead);
                }

                // Returning true marks the result as handled.
                ImagePickerResult(buffer.toByteArray());
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        System.out.println("img data 13 " + data);
        // Cancelled picks and read errors both end here and send null to native code.
        ImagePickerResult(null);
        return false;
    }
}
