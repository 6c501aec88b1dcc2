/*
 * Shows one image at full size: the URL comes from the "imageUrl" intent extra, and Glide loads it
 * into the view with the default user picture as placeholder. A tap on the image is handled by an
 * ImageClickListener bound to this activity.
 */
package com.mimeno;

import clicks.ImageClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.appcompat.app.AppCompatActivity;

public final class ImageViewerActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // Load the image whose URL was passed in the intent
        ImageView photoView = findViewById(R.id.fullSizeImage);
        String url = this.getIntent().getStringExtra("imageUrl");
        RequestBuilder request = Glide.with(this).load(url).placeholder(R.drawable.default_user);
        request.into(photoView);


        photoView.setOnClickListener(new ImageClickListener(5, this));
    }
}
