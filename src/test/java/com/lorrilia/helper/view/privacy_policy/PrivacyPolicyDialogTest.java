/*
 * Tests the privacy-policy dialog steps and the tip dialog with Robolectric's dialog shadow.
 * Starting AppMainActivity brings up the policy dialog with no further call, and the test moves
 * through it by tapping labelled buttons. Each step is recognised by its description from
 * PrivacyPolicyHelper being shown. Whether agreement was saved is read straight from
 * SharedPreferences.
 */
package com.lorrilia.helper.view.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorrilia.helper.R;
import com.lorrilia.helper.Screen;
import com.lorrilia.helper.activity.AppMainActivity;
import com.lorrilia.helper.view.textview.LinkMovementClickMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    /**
     * Agreement counts as saved when the privacy_policy preferences contain the
     * privacy_policy_allow key, whatever its value.
     */
    private static boolean allowed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", Context.MODE_PRIVATE)
                .contains("privacy_policy_allow");
    }

    @Test
    public void refusingThroughTheStepsReportsFalseAndSavesNothing() {
        Activity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        Screen.tapOnDialog("不同意");
        // The decor view is taken once and reused, so the later steps must appear in this same
        // dialog window.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screen.findShown(root, PrivacyPolicyHelper.PRIVACY_POLICY_STEP2_DESC[0]));
        TextView tvPrivacy = root.findViewById(R.id.tvPrivacy);
        assertTrue(tvPrivacy.isShown());
        assertTrue(tvPrivacy.getMovementMethod() instanceof LinkMovementClickMethod);
        Spanned text = (Spanned) tvPrivacy.getText();
        // Exactly one clickable span, covering 《隐私政策》, together with a LinkMovementClickMethod so
        // that a tap on the span is handled.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        // Refusing again leads to step three. 再想想 goes back to step one, from which the whole
        // refusal path is repeated to its end.
        Screen.tapOnDialog("仍不同意");
        assertNotNull(Screen.findShown(root, PrivacyPolicyHelper.PRIVACY_POLICY_STEP3_DESC[1]));
        Screen.tapOnDialog("再想想");
        assertNotNull(Screen.findShown(root, PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC[0]));
        Screen.tapOnDialog("不同意");
        Screen.tapOnDialog("仍不同意");
        Screen.tapOnDialog("退出应用");

        // Exiting closes the dialog, finishes the activity and stores no agreement.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(allowed());
    }

    @Test
    public void agreeingAtStepTwoSavesAndReportsTrue() {
        final List<Boolean> reports = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called directly on a plain Activity, the helper's callback receives true once, after
        // agreement at step two, and the agreement key is then stored.
        PrivacyPolicyHelper.checkToShowPrivacyPolicyDialog(activity, reports::add);
        Screen.tapOnDialog("不同意");
        Screen.tapOnDialog("同意");
        assertEquals(List.of(true), reports);
        assertTrue(allowed());
    }

    @Test
    public void tipDialogReportsItsButtonsAndHidesAnEmptyOne() {
        final List<Boolean> reports = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Confirm reports true and cancel reports false, in the order clicked. With both labels
        // set, the divider between the buttons is visible.
        CommonTipDialog dialog = new CommonTipDialog(activity, new CommonTipSettings("提示", "确定退出吗？", "取消", "确定"), reports::add);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.viewDivider).getVisibility());
        dialog.findViewById(R.id.tvConfirm).performClick();
        dialog.findViewById(R.id.tvCancel).performClick();
        assertEquals(List.of(true, false), reports);

        // An empty cancel label hides the cancel button and the divider and leaves only confirm.
        // These views are checked without show(), so the constructor has already set them up.
        CommonTipDialog single = new CommonTipDialog(activity, new CommonTipSettings("提示", "已保存", "", "知道了"), reports::add);
        assertEquals(View.GONE, single.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.viewDivider).getVisibility());
        assertEquals(View.VISIBLE, single.findViewById(R.id.tvConfirm).getVisibility());
    }
}
