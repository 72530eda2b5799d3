package com.brarolia.bbhy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarolia.bbhy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipSecondActivityTest {
    @Test
    public void showsTitleAndPageAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipSecondActivity.class)
                .putExtra("title", "会员说明").putExtra("content", "<p>说明</p>");
        VipSecondActivity activity = Robolectric.buildActivity(VipSecondActivity.class, intent).setup().get();

        assertEquals("会员说明", ((TextView) activity.findViewById(R.id.public_title_tv)).getText().toString());
        assertEquals("<p>说明</p>", shadowOf(activity.webView).getLastLoadData().data);
        activity.findViewById(R.id.public_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
