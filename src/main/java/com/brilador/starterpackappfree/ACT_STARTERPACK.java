/*
 * Runs the one screen where a user builds a starter pack: a caption plus four image slots, each
 * filled by picking or capturing a photo, cropping it square and showing it. A click on a slot
 * stores its number in selectedView, and the later crop result is routed back to that slot in
 * onActivityResult, so selectedView must not change between choosing and cropping. The caption,
 * file name, slot number and image paths live both in fields and in the activity's preferences;
 * saveState writes the fields to preferences and restoreState reads them back and redraws, around
 * onPause and onRestart. Saving and sharing run on background threads, and opening a saved pack
 * reloads its database row through preferences.
 */
package com.brilador.starterpackappfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ACT_STARTERPACK extends FragmentActivity implements View.OnClickListener, StartDialogListener, OnDeleteConfirmedListener, OnItemSelectedListener, DialogCallback
{
    /**
     * Static and shared, but replaced with a new Toast in each onCreate; every ToastHelper call in
     * this class passes it along.
     */
    static Toast toast = null;
    private ExplorerDialogFragment explorerDialog;
    private InfoDialogFragment infoDialog;
    private GalleryDialogFragment galleryDialog;
    private LoadingDialogFragment loadingDialog;
    EditText captionEdit;
    private ImageView imageViewOne;
    private ImageView imageViewTwo;
    private ImageView imageViewThree;
    private ImageView imageViewFour;
    private ImageLoader imageLoader;
    private ImageLoaderConfiguration imageLoaderConfig;
    private DisplayImageOptions displayOptions;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    StarterPackDbHelper datasafe;
    private StartDialogFragment startDialog;
    /**
     * Slot number, 1 to 4, that the next crop result fills; set by the image-view clicks,
     * persisted under int_idView and read back by restoreState.
     */
    private int selectedView = 1;
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime; onClick uses it to ignore
     * clicks less than 1000 ms apart.
     */
    private long lastClickTime = 0L;
    /**
     * Name of the current pack, starterpack_ plus a yyyyMMdd_HHmmss timestamp plus .png, kept in
     * preferences under string_filename.
     */
    String fileName = "";
    private String caption = "";
    /**
     * The imagePathOne to imagePathFour fields hold the file paths of the cropped images in slots
     * one to four; an empty string means the slot shows the add placeholder.
     */
    String imagePathOne = "";
    String imagePathTwo = "";
    String imagePathThree = "";
    String imagePathFour = "";
    String imagePathFive = "";
    String imagePathSix = "";
    private String timestamp = "";
    
    /**
     * Rejects a null path, or one ImageHelper does not accept, with a short toast. Otherwise it
     * makes sure the app directories exist and opens the cropper with request code 3, asking for
     * scaling and a 1:1 aspect ratio so each slot gets a square image.
     */
    private void startCrop(String filePath)
    {
        if (filePath == null || !ImageHelper.isValidImage(filePath))
        {
            ToastHelper.showToast(0, "This is not an Image", this, toast);
        } else
        {
            StorageUtils.createAppDirectories(this);
            String cropTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("image-path", filePath);
            // The extra value is the crop timestamp, an underscore, the slot number and .png, so
            // cropping into slot 2 yields a name of the form <timestamp>_2.png.
            intent.putExtra("", (new StringBuilder(String.valueOf(cropTimestamp))).append("_").append(String.valueOf(selectedView)).append(".png").toString());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            startActivityForResult(intent, 3);
        }
    }
    
    /**
     * Shows a loading dialog with the given message unless one is already showing; an older dialog
     * registered under tag_dialogLoading is dismissed first and the field is replaced.
     * dismissLoadingDialog closes it again.
     */
    final void showLoadingDialog(String message)
    {
        if (loadingDialog == null || !loadingDialog.isShown())
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogLoading");
            if (fragment != null && loadingDialog != null)
            {
                loadingDialog.dismiss();
                fragmentTransaction.remove(fragment);
                loadingDialog = null;
            }
            fragmentTransaction.addToBackStack(null);
            loadingDialog = LoadingDialogFragment.newInstance(message);
            loadingDialog.show(getSupportFragmentManager(), "tag_dialogLoading");
        }
    }
    
    /**
     * Builds a new pack name from the current time, so a timestamp in yyyyMMdd_HHmmss form gives
     * starterpack_<timestamp>.png, and commits it at once so a later restoreState reads the new
     * name.
     */
    final void generateFileName()
    {
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        fileName = (new StringBuilder("starterpack_")).append(timestamp).append(".png").toString();
        prefsEditor.putString("string_filename", fileName);
        prefsEditor.commit();
    }
    
    /**
     * Starts a blank pack for the new button: a fresh file name and an empty caption and paths,
     * then saveState so the preferences match the cleared fields before the slots are redrawn with
     * the add icon.
     */
    private void resetStarterPack()
    {
        generateFileName();
        captionEdit.setText("");
        caption = captionEdit.getText().toString().trim();
        imagePathOne = "";
        imagePathTwo = "";
        imagePathThree = "";
        imagePathFour = "";
        imagePathFive = "";
        imagePathSix = "";
        saveState();
        imageViewOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
        imageViewTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
        imageViewThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
        imageViewFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
        ToastHelper.showToast(0, "Reset", this, toast);
    }
    
    /**
     * Writes the slot number, file name, trimmed caption and the four slot paths to preferences in
     * one commit; restoreState reads the same keys.
     */
    final void saveState()
    {
        prefsEditor.putInt("int_idView", selectedView);
        prefsEditor.putString("string_filename", fileName);
        prefsEditor.putString("string_caption", captionEdit.getText().toString().trim());
        prefsEditor.putString("string_imageOne", imagePathOne);
        prefsEditor.putString("string_imageTwo", imagePathTwo);
        prefsEditor.putString("string_imageThree", imagePathThree);
        prefsEditor.putString("string_imageFour", imagePathFour);
        prefsEditor.commit();
    }
    
    private void restoreState()
    {
        selectedView = prefs.getInt("int_idView", 1);
        fileName = prefs.getString("string_filename", null);
        caption = prefs.getString("string_caption", null);
        imagePathOne = prefs.getString("string_imageOne", null);
        imagePathTwo = prefs.getString("string_imageTwo", null);
        imagePathThree = prefs.getString("string_imageThree", null);
        imagePathFour = prefs.getString("string_imageFour", null);
        if (caption != null)
        {
            captionEdit.setText(caption);
            // Puts the cursor after the restored text.
            captionEdit.setSelection(captionEdit.getText().length());
        } else
        {
            captionEdit.setText("");
            caption = "";
        }
        if (imagePathOne != null && !imagePathOne.equals(""))
        {
            imageLoader.displayImage("file://" + imagePathOne, imageViewOne, createImageLoadListener());
        } else
        {
            imageViewOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
            imagePathOne = "";
        }
        if (imagePathTwo != null && !imagePathTwo.equals(""))
        {
            imageLoader.displayImage("file://" + imagePathTwo, imageViewTwo, createImageLoadListener());
        } else
        {
            imageViewTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
            imagePathTwo = "";
        }
        if (imagePathThree != null && !imagePathThree.equals(""))
        {
            imageLoader.displayImage("file://" + imagePathThree, imageViewThree, createImageLoadListener());
        } else
        {
            imageViewThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
            imagePathThree = "";
        }
        if (imagePathFour != null && !imagePathFour.equals(""))
        {
            imageLoader.displayImage("file://" + imagePathFour, imageViewFour, createImageLoadListener());
            return;
        } else
        {
            imageViewFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
            imagePathFour = "";
            return;
        }
    }
    
    private void handleIncomingIntent()
    {
        Intent intent = getIntent();
        String action;
        Uri uri;
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            action = intent.getAction();
            if (bundle != null)
            {
                uri = (Uri)bundle.get("android.intent.extra.STREAM");
                if ("android.intent.action.SEND".equals(action) && uri != null)
                {
                    startCrop(uri.toString().replace("file://", ""));
                }
            }
        }
        // Removing the stream extra and clearing the action keeps the same shared image from being
        // cropped again, since onResume calls this method on every resume; a failure here is only
        // logged.
        try
        {
            getIntent().removeExtra("android.intent.extra.STREAM");
            getIntent().setAction("");
        }
        catch (Exception exception)
        {
            ErrorLogger.logException(exception);
        }
    }
    
    /**
     * Asks the media scanner to scan the external storage root, with StarterPackScanListener
     * receiving the completion callback; the capture branch of onActivityResult reads from the
     * media store.
     */
    private void scanMedia()
    {
        MediaScannerConnection.scanFile(this, new String[]
        {
            Environment.getExternalStorageDirectory().toString()
        }, null, new StarterPackScanListener(this));
    }
    
    /**
     * Shows the first-run start dialog after dismissing any earlier instance found under
     * tag_dialogStart; showInfoDialog and showGalleryDialog follow the same pattern with their own
     * tags.
     */
    private void showStartDialog()
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogStart");
        if (fragment != null && startDialog != null)
        {
            startDialog.dismiss();
            fragmentTransaction.remove(fragment);
            startDialog = null;
        }
        fragmentTransaction.addToBackStack(null);
        startDialog = new StartDialogFragment();
        startDialog.show(getSupportFragmentManager(), "tag_dialogStart");
    }
    
    /**
     * Unlike the other dialog helpers, this one does nothing while the explorer is already
     * showing, so a second Open click cannot stack a second explorer.
     */
    private void showExplorerDialog()
    {
        if (explorerDialog == null || !explorerDialog.isDialogShown())
        {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogExplorer");
            if (fragment != null && explorerDialog != null)
            {
                explorerDialog.dismiss();
                fragmentTransaction.remove(fragment);
                explorerDialog = null;
            }
            fragmentTransaction.addToBackStack(null);
            explorerDialog = new ExplorerDialogFragment();
            explorerDialog.show(getSupportFragmentManager(), "tag_dialogExplorer");
        }
    }
    
    private void showInfoDialog()
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogInfo");
        if (fragment != null && infoDialog != null)
        {
            infoDialog.dismiss();
            fragmentTransaction.remove(fragment);
            infoDialog = null;
        }
        fragmentTransaction.addToBackStack(null);
        infoDialog = new InfoDialogFragment();
        infoDialog.show(getSupportFragmentManager(), "tag_dialogInfo");
    }
    
    private void showGalleryDialog()
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogGallery");
        if (fragment != null && galleryDialog != null)
        {
            galleryDialog.dismiss();
            fragmentTransaction.remove(fragment);
            galleryDialog = null;
        }
        fragmentTransaction.addToBackStack(null);
        galleryDialog = new GalleryDialogFragment();
        galleryDialog.show(getSupportFragmentManager(), "tag_dialogGallery");
    }
    
    /**
     * Dismisses the fragment found under tag_dialogLoading and then the dialog held in the field;
     * if the field is null or the second dismiss throws, the exception is logged and ignored.
     */
    final void dismissLoadingDialog()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_dialogLoading");
        if (fragment != null)
        {
            ((DialogFragment)fragment).dismiss();
        }
        try
        {
            loadingDialog.dismiss();
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.logException(exception);
        }
        return;
    }
    
    /**
     * Runs after showLoadingDialog("SAVING") in onClick. The work runs in SaveStarterPackTask on a
     * new thread, and the Handler created here on the UI thread is bound to the main looper and
     * handed to the task.
     */
    private void saveStarterPack()
    {
        OrientationHelper.toggleOrientation(this);
        Handler handler = new Handler();
        (new Thread(new SaveStarterPackTask(this, handler))).start();
    }
    
    /**
     * Same pattern as saveStarterPack, but runs StarterPackSaver and is preceded by an Opening
     * toast instead of a loading dialog.
     */
    private void shareStarterPack()
    {
        OrientationHelper.toggleOrientation(this);
        Handler handler = new Handler();
        (new Thread(new StarterPackSaver(this, handler))).start();
    }
    
    /**
     * Deletes through the explorer dialog if it still exists, then rescans media and shows the
     * toast even when there was no explorer to delete through.
     */
    @Override
    public void onDeleteConfirmed(int position, String name)
    {
        if (explorerDialog != null)
        {
            explorerDialog.deleteFile(position, name);
        }
        scanMedia();
        ToastHelper.showToast(0, "Deleted", this, toast);
    }
    
    /**
     * Opens a saved pack chosen in the explorer. With storage mounted, a name that starts with
     * starterpack_ and has a row in the datasafe table gives the caption and four paths from
     * columns 2 to 6. These are committed to preferences, the name included as string_filename,
     * and restoreState then copies them into the fields and redraws; this is how fileName gets
     * updated. Any other name only gets a toast.
     */
    @Override
    public void onItemSelected(String name)
    {
        if (!StorageUtils.isExternalStorageMounted())
        {
            return;
        }
        if (name.startsWith("starterpack_") && datasafe.entryExists("datasafe", name))
        {
            caption = datasafe.getColumnValue("datasafe", name, 2);
            imagePathOne = datasafe.getColumnValue("datasafe", name, 3);
            imagePathTwo = datasafe.getColumnValue("datasafe", name, 4);
            imagePathThree = datasafe.getColumnValue("datasafe", name, 5);
            imagePathFour = datasafe.getColumnValue("datasafe", name, 6);
            prefsEditor.putString("string_filename", name);
            prefsEditor.putString("string_caption", caption);
            prefsEditor.putString("string_imageOne", imagePathOne);
            prefsEditor.putString("string_imageTwo", imagePathTwo);
            prefsEditor.putString("string_imageThree", imagePathThree);
            prefsEditor.putString("string_imageFour", imagePathFour);
            prefsEditor.commit();
            restoreState();
            return;
        } else
        {
            ToastHelper.showToast(0, "Not a StarterPack File or it was renamed manually!", this, toast);
            return;
        }
    }
    
    /**
     * Returns a new listener on each call, tied to this activity so that a failed load can reset
     * that slot's path field.
     */
    public ImageLoadingListener createImageLoadListener()
    {
        return new ImageLoadCallback(this);
    }
    
    @Override
    public void onOkClicked()
    {
        showInfoDialog();
    }
    
    /**
     * Request code 2 marks a gallery pick in onActivityResult.
     */
    @Override
    public void onPickFromGallery()
    {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }
    
    /**
     * Request code 1 marks a camera capture; no output URI is supplied, so onActivityResult looks
     * up the newest image in the media store instead.
     */
    @Override
    public void onCaptureImage()
    {
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
    }
    
    /**
     * Branches on the request code: 2 resolves the picked URI to a file path and 1 takes the
     * newest media-store image, and both pass the path to startCrop, which starts code 3. Code 3
     * stores the cropped path in the slot numbered by selectedView. Result -1 is RESULT_OK and 0
     * is RESULT_CANCELED; any other result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 3)
        {
            if (requestCode == 2)
            {
                if (resultCode == -1)
                {
                    try
                    {
                        if (intent == null || !StorageUtils.isExternalStorageMounted())
                        {
                            ToastHelper.showToast(1, "Image not available or no SD-Card/External Storage found", this, toast);
                            return;
                        }
                        String projection[] = new String[1];
                        projection[0] = "_data";
                        // Resolves the content URI to its _data column, the file path on storage;
                        // if the provider returns no cursor, a toast suggests the built-in
                        // gallery.
                        Cursor cursor = getContentResolver().query(intent.getData(), projection, null, null, null);
                        if (cursor != null)
                        {
                            cursor.moveToFirst();
                            String imagePath;
                            // The cursor is closed in finally even when reading the column throws;
                            // such exceptions reach the outer catch, which shows a toast and logs
                            // them.
                            try
                            {
                                imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                            } finally
                            {
                                cursor.close();
                            }
                            startCrop(imagePath);
                            return;
                        } else
                        {
                            ToastHelper.showToast(0, "Could not get Image! Please use built-in Gallery", this, toast);
                            return;
                        }
                    }
                    catch (Exception exception)
                    {
                        ToastHelper.showToast(1, "Could not get Image! Please use built-in Gallery", this, toast);
                        ErrorLogger.logException(exception);
                        return;
                    }
                }
                if (resultCode == 0)
                {
                    ToastHelper.showToast(0, "Cancelled", this, toast);
                    return;
                }
            } else
            if (requestCode == 1)
            {
                if (resultCode == -1)
                {
                    try
                    {
                        if (intent != null && StorageUtils.isExternalStorageMounted())
                        {
                            String projection[] = new String[3];
                            projection[0] = "_data";
                            projection[1] = "date_added";
                            projection[2] = "orientation";
                            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "date_added", null, "date_added ASC");
                            String latestImage;
                            // The last row is the most recently added image
                            if (cursor != null && cursor.moveToFirst())
                            {
                                // Each pass overwrites latestImage, so after the loop it holds the
                                // _data path of the final row; an empty or null cursor leaves it
                                // null, and startCrop rejects that with a toast.
                                do
                                {
                                    latestImage = Uri.parse(cursor.getString(cursor.getColumnIndex("_data"))).toString();
                                } while (cursor.moveToNext());
                                cursor.close();
                            } else
                            {
                                latestImage = null;
                            }
                            startCrop(latestImage);
                        } else
                        if (intent.getExtras() == null)
                        {
                            ToastHelper.showToast(1, "Could not get Image! Is SD-Card/External Storage present?", this, toast);
                        }
                        return;
                    }
                    catch (Exception exception1)
                    {
                        ToastHelper.showToast(0, "Could not get Image", this, toast);
                        ErrorLogger.logException(exception1);
                        return;
                    }
                }
                if (resultCode == 0)
                {
                    ToastHelper.showToast(0, "Cancelled", this, toast);
                    return;
                }
            }
        } else
        if (intent != null)
        {
            // Code 3: the cropper returns its output path in the image-path extra, and the app
            // directories are ensured before that path is used.
            if (StorageUtils.isExternalStorageMounted())
            {
                StorageUtils.createAppDirectories(this);
                String croppedPath = intent.getStringExtra("image-path");
                if (croppedPath != null)
                {
                    // selectedView was set by the slot click before the gallery dialog opened, so
                    // the image lands in the slot the user tapped. Each case commits the path at
                    // once and loads the file; any value outside 1 to 4 leaves every slot
                    // unchanged.
                    switch (selectedView)
                    {
                    case 1:
                        imagePathOne = croppedPath;
                        prefsEditor.putString("string_imageOne", imagePathOne);
                        prefsEditor.commit();
                        imageLoader.displayImage("file://" + croppedPath, imageViewOne, createImageLoadListener());
                        return;

                    case 2:
                        imagePathTwo = croppedPath;
                        prefsEditor.putString("string_imageTwo", imagePathTwo);
                        prefsEditor.commit();
                        imageLoader.displayImage("file://" + croppedPath, imageViewTwo, createImageLoadListener());
                        return;

                    case 3:
                        imagePathThree = croppedPath;
                        prefsEditor.putString("string_imageThree", imagePathThree);
                        prefsEditor.commit();
                        imageLoader.displayImage("file://" + croppedPath, imageViewThree, createImageLoadListener());
                        return;

                    case 4:
                        imagePathFour = croppedPath;
                        prefsEditor.putString("string_imageFour", imagePathFour);
                        prefsEditor.commit();
                        imageLoader.displayImage("file://" + croppedPath, imageViewFour, createImageLoadListener());
                        return;

                    default:
                        break;
                    }
                    return;
                }
            } else
            {
                ToastHelper.showToast(1, "No SD-Card/External Storage found! Please insert/mount one", this, toast);
                return;
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back sends the task to the background instead of finishing, so the activity and its
        // fields stay alive.
        moveTaskToBack(true);
    }
    
    @Override
    public void onClick(View view)
    {
        // Ignores any click within 1000 ms of the last accepted one; clicks at 5000 and 5600 ms
        // run only the first. Every action also needs mounted external storage.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L)
        {
            lastClickTime = SystemClock.elapsedRealtime();
            if (StorageUtils.isExternalStorageMounted())
            {
                if (view.getId() == R.id.linlay_new_actstarterpack)
                {
                    resetStarterPack();
                } else
                if (view.getId() == R.id.linlay_open_actstarterpack)
                {
                    showExplorerDialog();
                } else
                if (view.getId() == R.id.linlay_info_actstarterpack)
                {
                    showInfoDialog();
                } else
                if (view.getId() == R.id.linlay_save_actstarterpack)
                {
                    showLoadingDialog("SAVING");
                    saveStarterPack();
                } else
                if (view.getId() == R.id.linlay_share_actstarterpack)
                {
                    ToastHelper.showToast(0, "Opening", this, toast);
                    shareStarterPack();
                } else
                if (view.getId() == R.id.imageview_image_one_actstarterpack)
                {
                    // The slot number has to be stored before the dialog opens so that the later
                    // crop result knows which view to fill.
                    selectedView = 1;
                    showGalleryDialog();
                } else
                if (view.getId() == R.id.imageview_image_two_actstarterpack)
                {
                    selectedView = 2;
                    showGalleryDialog();
                } else
                if (view.getId() == R.id.imageview_image_three_actstarterpack)
                {
                    selectedView = 3;
                    showGalleryDialog();
                } else
                if (view.getId() == R.id.imageview_image_four_actstarterpack)
                {
                    selectedView = 4;
                    showGalleryDialog();
                }
            } else
            {
                ToastHelper.showToast(1, "No SD-Card/External Storage found! Please insert/mount one", this, toast);
            }
        }
    }
    
    //OnCreate-Method
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.act_starterpack);
        StorageUtils.createAppDirectories(this);
        datasafe = new StarterPackDbHelper(this);
        // The image loader is set up before its singleton is fetched, because restoreState at the
        // end of onCreate loads images through it.
        ImageLoaderConfig.initImageLoader(this, imageLoaderConfig, displayOptions);
        imageLoader = ImageLoader.getInstance();
        // Mode 0 is MODE_PRIVATE; the editor comes from the same activity preferences that prefs
        // reads, so commits through prefsEditor are visible through prefs.
        prefs = getPreferences(0);
        prefsEditor = getPreferences(0).edit();
        toast = new Toast(this);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font_roboto_regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(this.getAssets(), "font_roboto_bold.ttf");
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.linlay_new_actstarterpack);
        LinearLayout linearlayout1 = (LinearLayout)findViewById(R.id.linlay_open_actstarterpack);
        LinearLayout linearlayout2 = (LinearLayout)findViewById(R.id.linlay_info_actstarterpack);
        LinearLayout linearlayout3 = (LinearLayout)findViewById(R.id.linlay_save_actstarterpack);
        LinearLayout linearlayout4 = (LinearLayout)findViewById(R.id.linlay_share_actstarterpack);
        imageViewOne = (ImageView)findViewById(R.id.imageview_image_one_actstarterpack);
        imageViewTwo = (ImageView)findViewById(R.id.imageview_image_two_actstarterpack);
        imageViewThree = (ImageView)findViewById(R.id.imageview_image_three_actstarterpack);
        imageViewFour = (ImageView)findViewById(R.id.imageview_image_four_actstarterpack);
        captionEdit = (EditText)findViewById(R.id.edittext_caption_actstarterpack);
        TextView textview = (TextView)findViewById(R.id.textview_new_actstarterpack);
        TextView textview1 = (TextView)findViewById(R.id.textview_open_actstarterpack);
        TextView textview2 = (TextView)findViewById(R.id.textview_info_actstarterpack);
        TextView textview3 = (TextView)findViewById(R.id.textview_save_actstarterpack);
        TextView textview4 = (TextView)findViewById(R.id.textview_share_actstarterpack);
        TextView textview5 = (TextView)findViewById(R.id.textview_ads_actstarterpack);
        ((AdView)findViewById(R.id.adview_banner_actstarterpack)).loadAd(new AdRequest.Builder().build());
        textview.setTypeface(typeface);
        textview1.setTypeface(typeface);
        textview2.setTypeface(typeface);
        textview3.setTypeface(typeface);
        textview4.setTypeface(typeface);
        textview5.setTypeface(typeface);
        captionEdit.setTypeface(typeface1);
        linearlayout.setOnClickListener(this);
        linearlayout1.setOnClickListener(this);
        linearlayout2.setOnClickListener(this);
        linearlayout3.setOnClickListener(this);
        linearlayout4.setOnClickListener(this);
        imageViewOne.setOnClickListener(this);
        imageViewTwo.setOnClickListener(this);
        imageViewThree.setOnClickListener(this);
        imageViewFour.setOnClickListener(this);
        imageViewOne.setClickable(true);
        imageViewTwo.setClickable(true);
        imageViewThree.setClickable(true);
        imageViewFour.setClickable(true);
        // The start dialog shows only while string_dialogstart is absent. The flag is only staged
        // on the editor here and is written by the next commit on it, such as the one in
        // generateFileName or saveState.
        if (prefs.getString("string_dialogstart", null) == null)
        {
            showStartDialog();
            prefsEditor.putString("string_dialogstart", "showed");
        }
        // A missing or empty stored name gets a fresh, committed one before restoreState reads
        // string_filename.
        fileName = prefs.getString("string_filename", null);
        if (fileName == null || fileName.equals(""))
        {
            generateFileName();
        }
        // restoreState needs the views, the caption field, the image loader and the preferences
        // set up above, so it must stay last.
        restoreState();
    }
    
    @Override
    protected void onDestroy()
    {
        // Closing the database helper may throw; the exception is logged and ignored.
        super.onDestroy();
        try
        {
            datasafe.close();
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.logException(exception);
        }
        return;
        
    }
    
    @Override
    protected void onPause()
    {
        // Persists the fields each time the activity leaves the foreground, so that onRestart and
        // the next onCreate can restore them.
        super.onPause();
        saveState();
    }
    
    @Override
    protected void onRestart()
    {
        // onRestart follows onStop, so a restart redraws from what onPause just saved.
        super.onRestart();
        restoreState();
    }
    
    @Override
    protected void onResume()
    {
        // Each resume rescans media and checks for a shared image; handleIncomingIntent clears the
        // intent so that image is used only once.
        super.onResume();
        scanMedia();
        handleIncomingIntent();
    }
}
