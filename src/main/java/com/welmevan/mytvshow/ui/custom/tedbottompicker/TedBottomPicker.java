/*
 * Shows a bottom sheet dialog with a header holding a title and a confirm button, above a
 * three-column grid. The Builder collects texts, sizes and the listener, and its a() hands itself
 * to a new picker; every later step reads that builder. A picker without a builder, as after the
 * system re-creates the fragment, dismisses itself and draws an empty view. The first grid tile
 * starts the system pick intent; the others show up to 30 MediaStore images, newest first, and
 * tapping one stores it in selectedUri and rebinds the grid to mark it. deliver is the one exit
 * for a result, from the confirm button or from onActivityResult.
 */
package com.welmevan.mytvshow.ui.custom.tedbottompicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welmevan.mytvshow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet for choosing one image: a title and a confirm button over a grid whose first
 * tile opens the system gallery and whose other tiles are the device's newest images. A tapped
 * image is marked; confirm hands its Uri to the listener. An image picked in the gallery is
 * handed over at once. The builder's one-letter setters are named as the callers call them.
 */
public class TedBottomPicker extends BottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /**
     * The request code the gallery intent is started with; onActivityResult accepts a result only
     * when the code matches.
     */
    private static final int REQUEST_GALLERY = 2124;
    private static final int MAX_IMAGES = 30;
    private static final int COLUMNS = 3;

    private Builder builder;
    /**
     * The image marked in the grid; it stays null until an image tile is tapped.
     */
    private Uri selectedUri;
    private ImageAdapter adapter;

    /**
     * Shows the sheet.
     */
    public void a(FragmentManager fragmentManager) {
        show(fragmentManager, "TedBottomPicker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder's listener does not survive a re-creation, so a restored sheet closes.
        if (builder == null) {
            // dismissAllowingStateLoss lets the dismiss go through even if the fragment's state
            // has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (builder == null) {
            return new View(context);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button complete = new Button(context);
        complete.setText(builder.completeButtonText);
        complete.setOnClickListener(v -> {
            if (selectedUri == null) {
                // With nothing chosen, the title is shown as a toast and the sheet stays open.
                Toast.makeText(context, builder.title, Toast.LENGTH_SHORT).show();
                return;
            }
            deliver(selectedUri);
        });
        header.addView(complete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header);

        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        final int spacing = builder.spacing;
        grid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each tile gets half the spacing on all four sides, so neighbouring tiles sit one
                // full spacing apart and the grid edges get half.
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            }
        });
        adapter = new ImageAdapter(loadImages(context));
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder == null || getDialog() == null) {
            return;
        }
        View sheet = getDialog().findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the support library's sheet container; the peek height changes
        // only when that container is found and a positive height was given, so 0 keeps the
        // default.
        if (sheet instanceof FrameLayout && builder.peekHeight > 0) {
            BottomSheetBehavior.from(sheet).setPeekHeight(builder.peekHeight);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without data is ignored, and the
        // sheet stays open.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            deliver(data.getData());
        }
    }

    private void deliver(Uri uri) {
        if (builder != null && builder.listener != null) {
            builder.listener.onImageSelected(uri);
        }
        dismissAllowingStateLoss();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The newest images on the device, at most MAX_IMAGES. Without storage permission the list
     * is empty and only the gallery tile shows.
     */
    private List<Uri> loadImages(Context context) {
        List<Uri> uris = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The loop stops after MAX_IMAGES rows or at the end of the cursor; a null cursor
            // gives an empty list.
            while (cursor != null && cursor.moveToNext() && uris.size() < MAX_IMAGES) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // A RuntimeException, such as a SecurityException without storage permission, is
            // printed, and whatever was collected so far is returned.
            e.printStackTrace();
        }
        return uris;
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Uri> images;

        ImageAdapter(List<Uri> images) {
            this.images = images;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the gallery tile at position 0; every other position is type 1, an image
            // tile.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Before the grid is laid out its width is 0, so the screen width is used in its
            // place.
            int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            // Each tile is a square one column wide minus the spacing the decoration adds around
            // it; with a width of 1080 px and a spacing of 12, size is 360 - 12 = 348 px, and 6 px
            // on each side brings it back to 360. Math.max keeps the size at least 1 px when the
            // spacing is wider than a column.
            int size = Math.max(1, width / COLUMNS - builder.spacing);
            View view;
            if (viewType == 0) {
                TextView gallery = new TextView(context);
                gallery.setText("گالری");
                gallery.setGravity(Gravity.CENTER);
                gallery.setBackgroundColor(Color.parseColor("#E0E0E0"));
                view = gallery;
            } else {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.parseColor("#F5F5F5"));
                view = image;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The gallery tile needs only its click listener, since position 0 has no entry in
                // images.
                holder.itemView.setOnClickListener(v -> openGallery());
                return;
            }
            // Grid positions are shifted by one for the gallery tile, so position 1 shows
            // images.get(0).
            Uri uri = images.get(position - 1);
            // The cast holds because every position above 0 has view type 1, which is always built
            // as an ImageView.
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image.getContext()).load(uri).into(image);
            // The chosen image is dimmed and padded like a frame.
            boolean selected = uri.equals(selectedUri);
            int frame = selected ? 8 : 0;
            // Padding and alpha are set on every bind, not only when selected, because holders are
            // reused and would otherwise keep an earlier tile's mark.
            image.setPadding(frame, frame, frame, frame);
            image.setAlpha(selected ? 0.6f : 1f);
            image.setOnClickListener(v -> {
                selectedUri = uri;
                // Rebinding every tile removes the mark from the image chosen before and puts it
                // on the new one.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // One more than the number of images, for the gallery tile, so an empty image list
            // still shows one tile.
            return images.size() + 1;
        }
    }

    public static class Builder {
        private String completeButtonText = "";
        private String title = "";
        private int peekHeight;
        private int spacing;
        private OnImageSelectedListener listener;

        public Builder(Context context) {
        }

        /**
         * Text of the confirm button.
         */
        public Builder b(String completeButtonText) {
            this.completeButtonText = completeButtonText;
            return this;
        }

        /**
         * Height in px the sheet first opens to.
         */
        public Builder e(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        /**
         * Space in px between the grid tiles.
         */
        public Builder d(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Title over the grid.
         */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        public Builder a(OnImageSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the sheet; show it with TedBottomPicker.a(FragmentManager).
         */
        public TedBottomPicker a() {
            TedBottomPicker picker = new TedBottomPicker();
            // The builder is kept by reference, so changing it after a() also changes this picker.
            picker.builder = this;
            return picker;
        }
    }
}
