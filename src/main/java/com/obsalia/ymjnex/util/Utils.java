/*
 * Static helpers shared across an Android app: list and string conversion, grouped number
 * formatting, a tip dialog that closes itself, dialing, status bar height, an image chooser
 * dialog, and nested groups for image preview and Base64, date formatting, RecyclerView setup, a
 * Glide loader for a zoom-preview library and a Parcelable thumbnail record. Several methods share
 * static state. tipDialog lets only one tip show at a time until its timer clears it.
 * mSelectPictureDialog holds the chooser opened most recently. sStatusBarHeight keeps the last
 * computed height between calls.
 */
package com.obsalia.ymjnex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obsalia.ymjnex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {
    /**
     * Scale used for the fallback status bar height; -1 means unset, and while it stays -1 the
     * fallback goes through QMUIDisplayHelper.dp2px instead.
     */
    public static float sVirtualDensity = -1;
    private static final int STATUS_BAR_DEFAULT_HEIGHT_DP = 25;
    /**
     * Last computed status bar height in pixels, -1 before the first computation; a later failed
     * lookup leaves the earlier value in place.
     */
    private static int sStatusBarHeight = -1;
    /**
     * Holds the chooser so the item listener can dismiss it; each call to openImageChooser
     * replaces it.
     */
    public static PictureSelectDialog mSelectPictureDialog;
    /**
     * Non-null while a tip is on screen, which makes Toast drop further calls until the 1500 ms
     * timer clears it.
     */
    public static QMUITipDialog tipDialog;
    /**
     * The cast needs an Activity context, and a ClassCastException here is thrown before Toast's
     * own try block can catch it.
     */
    public static void show(Context context, String s) {
        Toast((Activity) context,s,3,false);
    }

    /**
     * 将list转为字符串
     */
    public static String setListString(List<String> datalist) {
        // Joins with commas in reverse order: ["a","b","c"] builds mRecipe "a,", then "b,a,", then
        // "c,b,a,", and tempKey drops the trailing comma to give "c,b,a". An empty list gives "",
        // and a null list throws inside the try, so it also gives "".
        String tempKey = "";
        try {
            if (datalist.size() != 0) {
                String mRecipe = "";
                for (String recipe : datalist) {
                    if (datalist.size() == 1) {
                        tempKey = tempKey + recipe;
                    } else if (datalist.size() > 1) {
                        // Each element is put in front of the earlier ones, which is where the
                        // reversed order comes from.
                        mRecipe = recipe + "," + mRecipe;
                        tempKey = mRecipe.substring(0, mRecipe.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
        }
        return tempKey;
    }

    /**
     * Splits on commas into a fixed-size list backed by the array, so add and remove are not
     * supported. A null argument is caught and gives null, and "" gives a one-element list holding
     * "". Fed from setListString, the order comes back reversed.
     */
    public static List<String> setStringList(String setListString) {
        List<String> setStringList = null;
        try {
            String[] split = setListString.split(",");
            setStringList = Arrays.asList(split);
        } catch (Exception e) {
        }
        return setStringList;
    }

    /**
     * 保留 suffixLength 位小数，并且每 markStep 位加一个分隔符
     */
    public static String formatNumberWithMarkSplit(double number, String mark, int markStep, int suffixLength) {
        // For markStep 3, mark "," and suffixLength 2, the pattern is "###," + "##" + "0." + "00"
        // = "###,##0.00". The three digit places after the separator set a grouping size of 3, so
        // 1234567.891 formats as "1,234,567.89".
        StringBuilder sbPrefix = new StringBuilder();
        for (int i = 0; i < markStep; i++) {
            sbPrefix.append("#");
        }
        sbPrefix.append(mark);
        // markStep must be at least 1, because substring(0, markStep - 1) throws when markStep is
        // 0.
        StringBuilder pattern = new StringBuilder(sbPrefix + sbPrefix.substring(0, markStep - 1) + "0.");
        for (int i = 0; i < suffixLength; i++) {
            pattern.append("0");
        }
        // The pattern is parsed with DecimalFormat's own syntax, where the grouping symbol is ','.
        // Rounding uses its default, HALF_EVEN.
        DecimalFormat df = new DecimalFormat(pattern.toString());
        return df.format(number);
    }

    /**
     * Shows a QMUI tip on the given activity and closes it after 1500 ms, optionally finishing the
     * activity as well. Nothing is shown while the activity is finishing or while another tip is
     * still up. An exception falls back to a short system Toast.
     */
    public static void Toast(final Activity context, String text, int iconType,boolean isfinish) {
        try {
            if (!context.isFinishing()) {
                if (tipDialog == null) {
                    int shownIconType=iconType;
                    // An icon type of 5 is shown with type 4, and every other value passes through
                    // unchanged.
                    if (iconType==5){
                        shownIconType=4;
                    }
                    tipDialog = new QMUITipDialog.Builder(context)
                            .setIconType(shownIconType)
                            .setTipWord(text)
                            .create();
                    tipDialog.show();
                    // The no-argument Handler posts to the calling thread's Looper, so this must
                    // run on a Looper thread such as the main thread.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            // Clearing the field after dismissing is what lets the next Toast call
                            // show a tip.
                            tipDialog.dismiss();
                            tipDialog = null;
                            if (isfinish){
                                context.finish();
                            }
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 1500);

                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public static void call(Activity context, String number) {
        Uri data = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, data).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getBarHeight(Context context) {
        return initStatusBarHeight(context);
    }


    /**
     * 反射获取 StatusBar 高度
     */
    public static int initStatusBarHeight(Context context) {

        // Reads the platform's status bar dimension through reflection on
        // com.android.internal.R$dimen. Each stage catches Throwable, so a failed lookup only
        // leaves field or object null and skips the resource read.
        Field field = null;
        Object object = null;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            object = clazz.newInstance();
            // 魅族机型优先读取 status_bar_height_large
            if (QMUIDeviceHelper.isMeizu()) {
                try {
                    field = clazz.getField("status_bar_height_large");
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (field == null) {
                field = clazz.getField("status_bar_height");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (field != null && object != null) {
            try {
                // The static field holds a resource id, which getDimensionPixelSize turns into
                // pixels.
                int height = Integer.parseInt(field.get(object).toString());
                sStatusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // 平板上高度超过默认值时直接赋值0
        if (QMUIDeviceHelper.isTablet(context) && sStatusBarHeight > QMUIDisplayHelper.dp2px(context, STATUS_BAR_DEFAULT_HEIGHT_DP)) {
            // A tablet whose height is above 25 dp gets 0. A height of zero or less gets 25 dp,
            // and with sVirtualDensity 3 that is (int)(25 * 3 + 0.5) = 75. Any other positive
            // height is replaced with 75.
            sStatusBarHeight = 0;
        } else if (sStatusBarHeight <= 0) {
            if (sVirtualDensity == -1) {
                sStatusBarHeight = QMUIDisplayHelper.dp2px(context, STATUS_BAR_DEFAULT_HEIGHT_DP);
            } else {
                sStatusBarHeight = (int) (STATUS_BAR_DEFAULT_HEIGHT_DP * sVirtualDensity + 0.5f);
            }
        } else {
            // 此处强行设置为75
            sStatusBarHeight = 75;
        }
        // The result is also stored in sStatusBarHeight, so it stays there after this call
        // returns.
        return sStatusBarHeight;
    }

    /**
     * Opens the system page where the user allows this package to install unknown apps; the
     * package: URI picks this app's entry. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it.
     */
    public static void startInstallPermissionSettingActivity(Context context) {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //打开相机，从相册选取
    public static void openImageChooser(Activity context) {
        // The dialog is built and shown here. The choice arrives in the activity's onActivityResult
        // with request code 909.
        mSelectPictureDialog = new PictureSelectDialog(context, R.style.ActionSheetDialogStyle);
        // Position 1 opens the camera and position 2 opens the gallery without a camera tile. Both
        // pick a single compressed image. Only position 0 dismisses the dialog in this listener.
        mSelectPictureDialog.setOnItemClickListener(position -> {
            if (position == 1) {
                PictureSelector.create(context)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(909);
            } else if (position == 2) {
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .isCompress(true)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(909);
            } else if (position == 0) {
                mSelectPictureDialog.dismiss();
            }
        });
        mSelectPictureDialog.show();
    }

    //打开相机，从相册选取
    public static void openImageChooser(Activity context, int code) {
        // Same as the overload above, but the result comes back under the caller's code.
        mSelectPictureDialog = new PictureSelectDialog(context, R.style.ActionSheetDialogStyle);
        // Positions follow the same mapping: 1 opens the camera, 2 opens the gallery and 0
        // dismisses the dialog.
        mSelectPictureDialog.setOnItemClickListener(position -> {
            if (position == 1) {
                PictureSelector.create(context)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(code);
            } else if (position == 2) {
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .isCamera(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(code);
            } else if (position == 0) {
                mSelectPictureDialog.dismiss();
            }
        });
        mSelectPictureDialog.show();
    }

    /**
     * Image helpers: a full-screen preview of a list of images that can save to the public
     * Download directory, and Base64 encoding of a file.
     */
    public static class Image {
        public static void preview(Activity activity, ArrayList<String> imgList, int selectedPosition) {
            // An empty entry at the selected position opens nothing, and a position outside the
            // list throws IndexOutOfBoundsException.
            if (TextUtils.isEmpty(imgList.get(selectedPosition))) {
                return;
            }
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                    // 保存图片的目录
                    .saveImgDir(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/"));
            photoPreviewIntentBuilder.previewPhotos(imgList).currentPosition(selectedPosition);
            activity.startActivity(photoPreviewIntentBuilder.build());
        }


        public static void preview(Activity activity, ArrayList<String> imgList, int selectedPosition, boolean isFullScreen) {
            if (TextUtils.isEmpty(imgList.get(selectedPosition))) {
                return;
            }
            // Builds the same preview intent as the three-argument overload.
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(activity)
                    // 保存图片的目录
                    .saveImgDir(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/"));
            photoPreviewIntentBuilder.previewPhotos(imgList).currentPosition(selectedPosition);
            activity.startActivity(photoPreviewIntentBuilder.build());
        }

        /**
         * Returns null for an empty path or for any exception while reading. Otherwise the whole
         * file, sized by available(), is encoded with Base64.DEFAULT, which wraps lines at 76
         * characters, so the result contains line breaks.
         */
        public static String imageToBase64(String path) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            FileInputStream is = null;
            byte[] data = null;
            String result = null;
            try {
                is = new FileInputStream(path);
                //创建一个字符流大小的数组。
                data = new byte[is.available()];
                //读入数组
                is.read(data);
                //用默认的编码格式进行编码
                result = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally so that it is released on the error path as
                // well.
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

    }

    public static class Time {
        /**
         * Parses a yyyy-MM-dd string as midnight in the device's default time zone.
         * SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
         * fail.
         */
        public static Calendar getCalendar(String time) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                // An unparsable string leaves date null, and Calendar.setTime then throws.
                date = sdf.parse(time);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }

        /**
         * Takes Unix seconds and multiplies by 1000 for Date's milliseconds, then formats the day
         * in the default time zone.
         */
        public static String timeStamp2Date(long seconds) {
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(seconds * 1000));
        }

        /**
         * Same conversion as timeStamp2Date, also including the time of day to the second.
         */
        public static String timeStamp2Date2(long seconds) {
            String format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(seconds * 1000));
        }

    }

    /**
     * Shorthand for RecyclerView layout managers. V is vertical linear, H is horizontal linear and
     * G is a vertical staggered grid with spanCount columns. The overloads that take an adapter
     * set it after the layout manager.
     */
    public static class RV {
        public static void setLMV(RecyclerView rv, Context context) {
            rv.setLayoutManager(new LinearLayoutManager(context));
        }

        public static void setLMH(RecyclerView rv, Context context) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv.setLayoutManager(manager);
        }

        public static void setLMG(RecyclerView rv, int spanCount) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
        }

        public static void setLMV(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter);
        }

        public static void setLMVD(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            // Reverse layout puts adapter item 0 at the bottom and stacks later items above it.
            layoutManager.setReverseLayout(true);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        }

        public static void setLMH(RecyclerView rv, Context context, RecyclerView.Adapter adapter) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }

        public static void setLMG(RecyclerView rv, int spanCount, RecyclerView.Adapter adapter) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }

        /**
         * A list page that failed to load: ends the refresh (page 0) or the load-more, and gives
         * back the startSize to keep, one page back after a load-more, so that page is asked again.
         */
        public static int failedPage(RefreshLayout refreshLayout, int startSize) {
            // startSize 0 is a failed refresh and returns 0. A failed load-more with startSize 3
            // ends the load-more as failed and returns 2.
            if (startSize == 0) {
                refreshLayout.finishRefresh(false);
                return 0;
            }
            refreshLayout.finishLoadMore(false);
            return startSize - 1;
        }

        /**
         * Lays items left to right in rows, packed toward the start of each row.
         */
        public static void setFLG(RecyclerView rv, Activity context, RecyclerView.Adapter adapter) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        }
    }


    /**
     * Adapts Glide to the preview library's IZoomMediaLoader. Static images are loaded as
     * fit-center bitmaps and GIFs as GifDrawable, and the library's callback is told when each one
     * is ready.
     */
    public static class TestImageLoader implements IZoomMediaLoader {

        @Override
        public void displayImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget) {
            // Only success is passed on to simpleTarget, and the library is told before the bitmap
            // is set on the view.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().fitCenter())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            simpleTarget.onResourceReady();
                            imageView.setImageBitmap(resource);
                        }

                    });
        }

        @Override
        public void displayGifImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget) {
            // RESOURCE caches the decoded result on disk rather than the source, and dontAnimate
            // skips the transition.
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                    .listener(new RequestListener<GifDrawable>() {
                        // Both callbacks return false, so Glide still updates the target itself. A
                        // failure reaches the library as onLoadFailed(null).
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            simpleTarget.onLoadFailed(null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            simpleTarget.onResourceReady();
                            return false;
                        }
                    })
                    .into(imageView);
        }


        @Override
        public void onStop(Fragment context) {
            // Pauses the requests that Glide tracks for this fragment.
            Glide.with(context).onStop();
        }


        @Override
        public void clearMemory(Context c) {
            // Glide requires this call on the main thread.
            Glide.get(c).clearMemory();
        }
    }

    /**
     * Thumbnail record passed to the preview library: image url, optional video url, on-screen
     * bounds and an extra user string that defaults to a fixed placeholder.
     */
    public static class UserViewInfo implements IThumbViewInfo {
        private String url;
        private String videoUrl;
        private Rect mBounds;
        private String user = "用户字段";

        /**
         * Reads fields in the order writeToParcel writes them: url, bounds, user, videoUrl.
         * Changing either side alone breaks the round trip.
         */
        protected UserViewInfo(Parcel in) {
            url = in.readString();
            mBounds = in.readParcelable(Rect.class.getClassLoader());
            user = in.readString();
            videoUrl = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild instances from a Parcel through the protected
         * constructor.
         */
        public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
            @Override
            public UserViewInfo createFromParcel(Parcel in) {
                return new UserViewInfo(in);
            }

            @Override
            public UserViewInfo[] newArray(int size) {
                return new UserViewInfo[size];
            }
        };

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public UserViewInfo(String url) {
            this.url = url;
        }

        public UserViewInfo(String videoUrl, String url) {
            this.url = url;
            this.videoUrl=videoUrl;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public Rect getBounds() {
            return mBounds;
        }

        @Override
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setBounds(Rect mBounds) {
            this.mBounds = mBounds;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public int describeContents() {
            // 0 because the record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mBounds stays null until setBounds is called, and writeParcelable writes a null
            // marker in that case.
            dest.writeString(url);
            dest.writeParcelable(mBounds, flags);
            dest.writeString(user);
            dest.writeString(videoUrl);
        }
    }

}
