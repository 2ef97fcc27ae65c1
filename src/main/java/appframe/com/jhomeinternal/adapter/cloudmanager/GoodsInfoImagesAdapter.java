/*
 * Feeds a ViewPager with one page per MaterialImageModel and loads each model's thumbnail through
 * Glide. Tapping a page's image opens ShowBigImageContainer at that page's index. The constructor
 * copies every model's image_url into listExtra, and that list is what the full-screen viewer
 * receives, so the pager shows thumbnails while the viewer gets the image URLs. Inflated page
 * views are cached in mViewList by position and reused when the pager asks for the same page
 * again, because destroyItem only detaches them from the container.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.model.MaterialImageModel;
import appframe.com.jhomeinternal.util.LogUtil;
import appframe.com.jhomeinternal.view.bigimageview.ShowBigImageContainer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoImagesAdapter extends PagerAdapter {

    /**
     * Page views indexed by pager position. Entries stay null for pages never created, and views
     * remain here after destroyItem.
     */
    private List<View> mViewList = new ArrayList<View>();
    private List<String> mUrls = new ArrayList<String>();
    private Context mContext;
    private List<MaterialImageModel> mImageList;
    /**
     * Built once in the constructor, so later changes to the model list are not reflected in what
     * the viewer receives.
     */
    private ArrayList<String> listExtra = new ArrayList<String>();

    public GoodsInfoImagesAdapter(Context context, List<MaterialImageModel> imageList) {
        super();
        this.mContext = context;
        this.mImageList = imageList;
        for (int i = 0;i<mImageList.size();i++){
            listExtra.add(mImageList.get(i).getImage_url());
        }

    }

    @Override
    public int getCount() {
        // The page count follows the live model list, while listExtra is fixed at construction.
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final MaterialImageModel imageModel = mImageList.get(position);
        View convertView;
        //判断当前viewList里面是否存在该位置的view，若存在则从viewList里面取，若不存在则inflater加载
        if (mViewList.size() > position && mViewList.get(position) != null) {
            convertView = mViewList.get(position);
        } else {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_image, null);
            // A page may come before those below it (a pager restored on a later page), so the
            // list is padded and the view kept at its own position.
            while (mViewList.size() <= position) mViewList.add(null);
            mViewList.set(position, convertView);
        }
        // Background, scale type and listener are set again on every instantiation, so a reused
        // view gets the same setup as a fresh one.
        final SimpleDraweeView draweeImage = (SimpleDraweeView) convertView.findViewById(R.id.image);
        draweeImage.setBackgroundColor(Color.parseColor("#ffffff"));
        draweeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        draweeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listExtra.size()!=0){
                    LogUtil.e("GoodsInfoImagesAdapter",""+mUrls.size());
                    Intent intent = new Intent(mContext, ShowBigImageContainer.class);
                    // The pager position is the start index into listExtra; both come from the
                    // same model list, so position 2 opens the third image_url.
                    intent.putExtra("position",position);
                    intent.putStringArrayListExtra("list",listExtra);
                    mContext.startActivity(intent);
                }


            }
        });
        String thumbnail = imageModel.getThumbnail();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.spzw);
        // Glide loads the thumbnail asynchronously and shows the placeholder until it arrives.
        Glide.with(mContext)
                .load(thumbnail)
                .apply(options)
                .into(draweeImage);

        ((ViewPager) container).addView(mViewList.get(position));
        return mViewList.get(position);
    }

    /**
     * Removes the view from the container but keeps it in mViewList, which lets instantiateItem
     * reuse it later.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mViewList.get(position));
    }




}
