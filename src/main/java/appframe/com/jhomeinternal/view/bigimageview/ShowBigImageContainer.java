/*
 * Hosts the full-screen image pager: reads the URL list and start index from the launching Intent,
 * gives them to ShowBigImageAdapter and keeps a 1-based "current/total" counter in step with the
 * selected page. The adapter finishes this activity when the photo is tapped.
 */
package appframe.com.jhomeinternal.view.bigimageview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;

import java.util.ArrayList;

public class ShowBigImageContainer extends Activity {
    private ViewPager viewPager;
    private TextView tvImageNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image_container);
        viewPager = (ViewPager) findViewById(R.id.expanded_image);
        tvImageNum = (TextView) findViewById(R.id.big_image_num);

        // The launching Intent must carry the "list" extra; "position" defaults to 0, the first
        // image.
        final ArrayList<String> listExtra = getIntent().getStringArrayListExtra("list");
        int startPosition = getIntent().getIntExtra("position", 0);

        ShowBigImageAdapter adapter = new ShowBigImageAdapter(listExtra, this, startPosition);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
        // The counter is 1-based: start position 2 with five URLs shows "3/5", and onPageSelected
        // updates it the same way.
        tvImageNum.setText((startPosition+1)+"/"+listExtra.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvImageNum.setText((position+1)+"/"+listExtra.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
