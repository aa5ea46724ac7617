/*
 * Shows one fixed image under a title, chosen by the int "state" extra that openAct puts in the
 * launch Intent. State 1 shows the img_get_point image; any other value, and a missing extra (read
 * as 0), shows img_group_rule_info. The back icon closes the screen, and onResume/onPause report
 * the page to Umeng analytics.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;

import com.umeng.analytics.MobclickAgent;

public class SeeImageActivity extends BaseSupportActivity {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;

    /**
     * Callers pass 1 for the points image; every other value leads to the group rules image in
     * onCreate.
     */
    public static void openAct(Context context, int state) {
        Intent intent = new Intent(context, SeeImageActivity.class);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        mLeftIcon.setVisibility(View.VISIBLE);
        // Example: a launch without the extra reads 0 and takes the else branch.
        int state = getIntent().getIntExtra("state", 0);
        if (state == 1) {
            mTitle.setText("积分攻略");
            mIv.setImageResource(R.mipmap.img_get_point);
        } else {
            mTitle.setText("拼团规则");
            mIv.setImageResource(R.mipmap.img_group_rule_info);
        }
    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so finish() is the one action.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    //页面可见时
    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, paired with the onPause call below, so analytics can time how
        // long the page is visible.
        MobclickAgent.onResume(this);
    }

    //页面不可见时
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
