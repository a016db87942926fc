/*
 * Lets the user take a photo or pick one from the album and hands the resulting file to an
 * ImageChooserListener. choose shows the dialog and starts the camera or the picker; the host
 * activity then passes the result to doSubmit, which on a new thread settles on a file path,
 * either the stored capture path or a copy of the album picture, and optionally a thumbnail.
 * mCapturePath links takePicture to doSubmit, so a capture result must reach the same instance
 * that started it.
 */
package com.talromex.newretail.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片: asks camera or album, starts it, and hands the picture to the listener. The host
 * passes results with the request codes below to doSubmit. onImageChosen and onError are called
 * on a worker thread.
 */
public class ImageChooser {

    /**
     * 相册
     */
    public static final int REQUEST_PICK_PICTURE = 291;
    /**
     * 拍照
     */
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private static final int THUMBNAIL_SIZE = PhotoUtils.PIC_SIZE;

    private final Activity mActivity;
    private final ImageChooserListener mListener;
    private final boolean mShouldCreateThumbnails;
    /**
     * Target file for the camera, set by takePicture and read by doSubmit for
     * REQUEST_CAPTURE_PICTURE; it is lost if the instance is recreated between the two.
     */
    private String mCapturePath;

    public ImageChooser(Activity activity, ImageChooserListener listener, boolean shouldCreateThumbnails) {
        mActivity = activity;
        mListener = listener;
        mShouldCreateThumbnails = shouldCreateThumbnails;
    }

    /**
     * Shows the camera / album choice.
     */
    public void choose() {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Index 0 is the first item, 拍照; any other index opens the album.
                    if (which == 0) {
                        takePicture();
                    } else {
                        pickPicture();
                    }
                })
                .show();
    }

    private void takePicture() {
        mCapturePath = PhotoUtils.getImagePath();
        // The file is created before the camera starts so it has a target; if the path or the file
        // can't be made, an error is reported and nothing is started.
        if (mCapturePath == null || FileUtils.createNewFile(mCapturePath) == null) {
            mListener.onError("无法创建图片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the picture to mCapturePath, so the result intent
        // may carry no data and doSubmit does not use it for captures.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCapturePath)));
        mActivity.startActivityForResult(intent, REQUEST_CAPTURE_PICTURE);
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    /**
     * Reads the picture of a RESULT_OK from the camera or album and reports it.
     */
    public void doSubmit(int requestCode, Intent data) {
        // The uri is taken on the calling thread before the worker starts; for a capture, data may
        // be null.
        final Uri uri = data == null ? null : data.getData();
        new Thread(() -> {
            String path;
            if (requestCode == REQUEST_CAPTURE_PICTURE) {
                path = mCapturePath;
            } else if (requestCode == REQUEST_PICK_PICTURE && uri != null) {
                path = copyToImageFile(uri);
            } else {
                path = null;
            }
            // An unknown request code, an album result without a uri, a failed copy or a missing
            // file all end in onError.
            if (path == null || !new File(path).exists()) {
                mListener.onError("图片获取失败");
                return;
            }
            ChosenImage image = new ChosenImage();
            image.setFilePathOriginal(path);
            image.setFileThumbnail(mShouldCreateThumbnails ? createThumbnail(path) : path);
            mListener.onImageChosen(image);
        }).start();
    }

    /**
     * Copies the album picture into the app's images folder, so it can be read as a file.
     */
    private String copyToImageFile(Uri uri) {
        String path = PhotoUtils.getImagePath();
        if (path == null) {
            return null;
        }
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out;
            // If the output can't be opened, the input is closed here before rethrowing, because
            // the finally below is not reached yet.
            try {
                out = new FileOutputStream(path);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    private String createThumbnail(String path) {
        String thumbnail = PhotoUtils.savePhotoToSDCard(PhotoUtils.createBitmap(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE));
        // If the thumbnail can't be saved, the original path stands in, so the image always gets a
        // thumbnail path.
        return thumbnail == null ? path : thumbnail;
    }
}
