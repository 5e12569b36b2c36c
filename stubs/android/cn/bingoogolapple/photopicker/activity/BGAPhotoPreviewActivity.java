/*
 * Stand-in for BGAPhotoPicker's photo-preview screen (no registry serves it in the form the app
 * calls): shows the chosen photo of the list, loaded with Glide, and its place in the list.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one photo, the one at position, under its place as "n/total"; BGAPhotoPicker's own preview
 * pages through all the photos and can save them to saveImgDir, which this stub never reads.
 */
public class BGAPhotoPreviewActivity extends Activity {
    public ImageView photo;
    public TextView position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        int current = getIntent().getIntExtra("position", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        position = new TextView(this);
        position.setText((current + 1) + "/" + photos.size());
        photo = new ImageView(this);
        layout.addView(position);
        layout.addView(photo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        Glide.with(this).load(photos.get(current)).into(photo);
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File dir) {
            intent.putExtra("saveImgDir", dir);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra("photos", photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra("position", position);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
