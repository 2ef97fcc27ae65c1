/*
 * Pages full screen through a list of image URLs in a ViewPager, loading each page's image with
 * Glide into a zoomable PhotoView and letting the user save the shown image as a JPEG on external
 * storage. instantiateItem inflates a fresh page view, wires its buttons through a per-page
 * HolderView, starts the load and returns the view itself as the page key, which isViewFromObject
 * and destroyItem rely on. Saving takes the bitmap currently displayed, writes it under a fixed
 * folder and asks the media scanner to index the new file. Tapping the photo closes the hosting
 * ShowBigImageContainer, so the Context passed in must be that activity.
 */
package appframe.com.jhomeinternal.view.bigimageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import appframe.com.jhomeinternal.R;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShowBigImageAdapter extends PagerAdapter {
    private ArrayList<String> list;
    private Context cxt;
    /**
     * Worked out once, when the class loads: the external storage root if it is mounted, otherwise
     * a fixed fallback path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard"; //保存到SD卡
    /**
     * Base folder for saved images; saveFile appends its path argument, so "showbigimage" gives
     * SAVE_PIC_PATH + "/imoyo/savePic/showbigimage".
     */
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/imoyo/savePic/";//保存的确切位置

    public ShowBigImageAdapter(ArrayList<String> list, Context cxt, int position) {
        // The list is kept by reference, and getCount reads its size on each call.
        this.list = list;
        this.cxt = cxt;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Every page gets a newly inflated view; destroyItem only removes it from the container.
        View view = LayoutInflater.from(cxt).inflate(R.layout.activity_show_big_image, null);
        // The holder is final so that the click listeners and the Glide target below each refer to
        // this page's own views.
        final HolderView holder = new HolderView();

        holder.loadLocalPb = (ProgressBar) view.findViewById(R.id.pb_load_local);
        holder.photoView = (PhotoView) view.findViewById(R.id.image);
        holder.tvSave = (ImageView) view.findViewById(R.id.tv_save);
        holder.tvShowBigCancel = (TextView) view.findViewById(R.id.tv_show_big_cancel);
        holder.tvShowBigSave = (TextView) view.findViewById(R.id.tv_show_big_save);
        holder.rlSave = (RelativeLayout) view.findViewById(R.id.rl_save);
        holder.imageBackGround = (RelativeLayout) view.findViewById(R.id.image_background);

        String url=list.get(position);
        // The view must be in the container before it is returned as the page key.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 每页使用自己图片地址对应的文件名
        final String fileName;
        if(url!=null){
            String[] split = url.split("/");
            // Uses the last path segment: "img/123" gives "123.jpg", and a URL with no "/" uses
            // the whole string. split drops trailing empty strings, so "img/123/" also gives
            // "123.jpg". URLs ending in the same segment map to the same file, and the later save
            // reports that the file already exists.
            fileName=split[split.length-1]+".jpg";
        } else {
            fileName = null;
        }
        holder.photoView.enable();
        // The save icon opens the rlSave panel, whose cancel and save buttons close it again.
        holder.tvSave.setVisibility(View.VISIBLE);
        holder.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlSave.setVisibility(View.VISIBLE);
            }
        });
        holder.tvShowBigCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rlSave.setVisibility(View.GONE);
            }
        });
        // Finishes the host activity; the cast throws a ClassCastException if the adapter was
        // built with any other Context.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ShowBigImageContainer) cxt).finish();
            }
        });
        holder.tvShowBigSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves what is on screen instead of loading the URL again. Before the load
                // finishes, or when the drawable is not a BitmapDrawable, bitmap is null, nothing
                // is written and the panel just closes.
                Drawable drawable = holder.photoView.getDrawable();
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                if (bitmap != null) {
                    try {
                        saveFile(bitmap, fileName,"showbigimage");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(cxt, "保存失败！", Toast.LENGTH_SHORT).show();
                    }
                }
                holder.rlSave.setVisibility(View.GONE);
            }
        });
        // The progress bar shows from the start of the load until the image is ready or the load
        // fails.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                holder.loadLocalPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                holder.loadLocalPb.setVisibility(View.GONE);
                holder.photoView.setImageDrawable(resource);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                holder.loadLocalPb.setVisibility(View.GONE);
            }
        };

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.spzw);
        Glide.with(cxt)
                .load(list.get(position))
                .apply(options)
                .into(target);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
    //图片保存到SD卡
    public void saveFile(Bitmap bm, String fileName, String path) throws IOException {
        String subForder = SAVE_REAL_PATH + path;
        File foder = new File(subForder);
        if (!foder.exists()) {
            // mkdirs also creates any missing parent folders.
            foder.mkdirs();
        }
        File myCaptureFile = new File(subForder, fileName);
        // An existing file is never overwritten; the user gets a toast instead.
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
            // A failed write closes the stream and drops the partial file, so a later save can try again.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } catch (IOException e) {
                myCaptureFile.delete();
                throw e;
            }
            //发送广播通知更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media scanner broadcast makes the new file show up in the gallery without
            // waiting for a rescan.
            Uri uri = Uri.fromFile(myCaptureFile);
            intent.setData(uri);
            cxt.sendBroadcast(intent);
            Toast.makeText(cxt, "保存成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(cxt, "图片已存在", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Holds one page's views so each page's listeners work on that page only.
     */
    class HolderView {
        RelativeLayout rlSave;
        TextView tvShowBigCancel;
        TextView tvShowBigSave;
        PhotoView photoView;
        ImageView tvSave;
        ProgressBar loadLocalPb;
        RelativeLayout imageBackGround;

    }
}
