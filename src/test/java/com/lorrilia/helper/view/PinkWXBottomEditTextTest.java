/*
 * Drives the bottom input box inside AppMainActivity and records each event it sends to the Weex
 * instance; every event must have the type notifyInputBox. The test checks the character counter
 * and the send icon while text is typed. It also checks that send carries the trimmed text, that a
 * tap on the edit layout sends cancel, and that a hidden box is emptied and sends nothing.
 */
package com.lorrilia.helper.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrilia.helper.R;
import com.lorrilia.helper.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PinkWXBottomEditTextTest {

    @Test
    public void typingCountsTheTrimmedTextAndSendOrCancelReachThePage() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        final List<Map<String, Object>> events = new ArrayList<>();
        activity.getWXSDkInstance().addOnEventListener((component, type, params) -> {
            assertEquals("notifyInputBox", type);
            events.add(params);
        });
        PinkWXBottomEditText box = activity.findViewById(R.id.bottomEditText);
        ImageView ivSend = box.findViewById(R.id.ivSend);
        TextView counter = box.findViewById(R.id.tvTextNumError);

        box.showInputBox("说点什么", 5, true);
        assertEquals(View.VISIBLE, box.getVisibility());
        // With a limit of 5, the trimmed "123456" has 6 characters, so the counter shows 5 - 6 =
        // -1. The disabled send icon appears, and the click below adds no event.
        box.setText("  123456  ");
        assertEquals("-1", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals(R.mipmap.icon_send_cannot, shadowOf(ivSend.getDrawable()).getCreatedFromResId());
        ivSend.performClick();

        // The trimmed "hello" fills the limit exactly (5 - 5 = 0). This hides the counter while
        // keeping its space, and the send event carries the text without its spaces.
        box.setText("  hello  ");
        assertEquals(View.INVISIBLE, counter.getVisibility());
        assertEquals(R.mipmap.icon_send, shadowOf(ivSend.getDrawable()).getCreatedFromResId());
        ivSend.performClick();
        box.findViewById(R.id.layoutEdit).performClick();
        assertEquals(List.of(Map.of("action", "send", "content", "hello"), Map.of("action", "cancel")), events);

        box.hideInputBox(true);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("", box.getText().toString());
        // Hiding the box clears its text, and a send click afterwards adds no third event.
        ivSend.performClick();
        assertEquals(2, events.size());
    }
}
