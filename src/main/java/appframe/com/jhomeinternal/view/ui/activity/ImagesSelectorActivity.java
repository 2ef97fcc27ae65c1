/*
 * Lists device images in a three-column grid and returns the paths the user ticks. The selection
 * lives in the static lists of ImageListContent, which onCreate clears and reseeds from the intent
 * extras, so the adapter, the counter and the result all read one shared state. When enabled, a
 * camera cell heads the grid, and a photo taken with it is added to the selection and returned at
 * once. The result intent carries a copy of SELECTED_IMAGES under selector_results.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.util.DraweeUtils;
import appframe.com.jhomeinternal.view.customview.selectimageview.ImageListContent;

/**
 * Description: 图片选择: 列出不小于 selector_min_image_size 的图片, 最多选 selector_max_image_number 张,
 * 以 selector_results 返回所选路径
 */
public class ImagesSelectorActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int REQUEST_CAMERA = 341;
    /**
     * Selection cap taken from the intent, 9 by default.
     */
    private int maxNumber;
    private TextView submit;
    /**
     * Media store row created for the next camera shot. It is deleted again if no photo is saved
     * into it.
     */
    private Uri cameraUri;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_selector, parent, false);
            // Cells are square: a third of the screen width, matching the three grid columns. For
            // example, a screen 1080px wide gives rows 360px tall.
            item.getLayoutParams().height = parent.getResources().getDisplayMetrics().widthPixels / 3;
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final String path = ImageListContent.IMAGES.get(position);
            // The camera placeholder is recognised by its value, not by its position.
            final boolean camera = ImageListContent.CAMERA_ITEM.equals(path);
            SimpleDraweeView image = holder.itemView.findViewById(R.id.selector_image);
            CheckBox check = holder.itemView.findViewById(R.id.selector_check);
            // All three child views are set on every bind because holders are recycled between
            // camera cells and image cells.
            holder.itemView.findViewById(R.id.selector_camera).setVisibility(camera ? View.VISIBLE : View.GONE);
            image.setVisibility(camera ? View.GONE : View.VISIBLE);
            check.setVisibility(camera ? View.GONE : View.VISIBLE);
            if (!camera) {
                DraweeUtils.showThumb(Uri.fromFile(new File(path)), image);
                check.setChecked(ImageListContent.isImageSelected(path));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (camera) {
                        // Checks the cap before opening the camera, because a shot is added to the
                        // selection without another check.
                        if (ImageListContent.SELECTED_IMAGES.size() >= maxNumber) tooMany();
                        else openCamera();
                    } else if (!ImageListContent.toggleImageSelected(path, maxNumber)) {
                        tooMany();
                    } else {
                        // Redraws just this cell so its check box updates, then refreshes the
                        // counter.
                        notifyItemChanged(holder.getAdapterPosition());
                        showCount();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return ImageListContent.IMAGES.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_selector);
        Intent intent = getIntent();
        maxNumber = intent.getIntExtra("selector_max_image_number", 9);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
        // The lists are static and outlive earlier launches, so they are reset before seeding.
        ImageListContent.clear();
        // Paths preselected by the caller stay selected and are returned even if they are not
        // among the listed images.
        if (initial != null) ImageListContent.SELECTED_IMAGES.addAll(initial);
        // Added before loadImages so that the camera cell is at position 0.
        if (intent.getBooleanExtra("selector_show_camera", false)) ImageListContent.IMAGES.add(ImageListContent.CAMERA_ITEM);
        // Minimum file size in bytes; 0 admits every image.
        loadImages(intent.getIntExtra("selector_min_image_size", 0));

        submit = findViewById(R.id.selector_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is refused with a toast instead of returning.
                if (ImageListContent.SELECTED_IMAGES.isEmpty()) {
                    Toast.makeText(ImagesSelectorActivity.this, "请至少选择一张图片", Toast.LENGTH_SHORT).show();
                } else {
                    returnResult();
                }
            }
        });
        findViewById(R.id.selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.selector_recyclerview);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        showCount();
    }

    /** the device's pictures, newest first, of at least minSize bytes */
    private void loadImages(int minSize) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // Sorted by DATE_ADDED in descending order, so the newest images come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no file path, or under minSize bytes, are skipped. For example, with
                // minSize 50000 a 40000-byte image is left out.
                if (path != null && cursor.getLong(1) >= minSize) ImageListContent.IMAGES.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    private void showCount() {
        // For example, 2 picked out of 9 shows 完成(2/9).
        submit.setText("完成(" + ImageListContent.SELECTED_IMAGES.size() + "/" + maxNumber + ")");
    }

    private void tooMany() {
        Toast.makeText(this, "最多只能选择" + maxNumber + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops with a toast when no app can handle the capture intent.
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Creates an empty JPEG row in the media store so that the camera writes straight into it.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and results with no pending camera row.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) path = cursor.getString(0);
                cursor.close();
            }
        }
        // A cancelled or failed shot would leave the empty row behind, so it is deleted.
        if (path == null) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        // The new photo joins the selection and the screen returns at once, without showing the
        // photo in the grid.
        ImageListContent.SELECTED_IMAGES.add(path);
        returnResult();
    }

    private void returnResult() {
        Intent result = new Intent();
        // Sends a copy of the shared list rather than the list itself.
        result.putStringArrayListExtra("selector_results", new ArrayList<>(ImageListContent.SELECTED_IMAGES));
        setResult(RESULT_OK, result);
        finish();
    }
}
