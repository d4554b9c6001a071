/*
 * Privacy policy screen with accept and decline buttons. Declining exits the process. Accepting
 * records in PreferenceStore that the policy was shown, then adds HomeFragment if
 * notification-listener access is already granted, or ConsentFragment if it is not. Each text
 * block is styled with FontManager, and the screen keeps its own parentActivity reference instead
 * of the inherited activity field.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.helper.NotificationAccessChecker;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.userinterface.fragment.util.ConsentFragment;
import com.brirorix.whatsdelete.userinterface.fragment.util.FragmentNavigator;

public class PrivacyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreateView and used for fonts and navigation; the inherited
     * activity field is never assigned in this class.
     */
    private Activity parentActivity;
    private ScrollView scrollView;
    private LinearLayout buttonLayout;

    private Button positiveButton;
    private Button negativeButton;

    public PrivacyFragment() {
    }

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    private void navigateAfterConsent() {
        // Saved before navigating, so the flag is set whichever screen comes next.
        PreferenceStore.setPrivacyPolicyShown(true);
        if (NotificationAccessChecker.isNotificationListenerEnabled(parentActivity)) {
            FragmentNavigator.addFragment(parentActivity, HomeFragment.newInstance());
        } else {
            FragmentNavigator.addFragment(parentActivity, ConsentFragment.newInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_privacy, null);

        parentActivity = getActivity();
        TextView privacy = view.findViewById(R.id.privacy);
        FontManager.applyTypeface(parentActivity, privacy, 0);

        privacy = view.findViewById(R.id.privacy1);
        FontManager.applyTypeface(parentActivity, privacy, 3);

        privacy = view.findViewById(R.id.privacy2);
        FontManager.applyTypeface(parentActivity, privacy, 2);

        privacy = view.findViewById(R.id.privacy3);
        FontManager.applyTypeface(parentActivity, privacy, 3);

        privacy = view.findViewById(R.id.privacy4);
        FontManager.applyTypeface(parentActivity, privacy, 3);

        privacy = view.findViewById(R.id.privacy5);
        FontManager.applyTypeface(parentActivity, privacy, 1);

        buttonLayout = view.findViewById(R.id.button_layout);
        positiveButton = view.findViewById(R.id.button_positive);
        negativeButton = view.findViewById(R.id.button_negative);
        scrollView = view.findViewById(R.id.layout_center);

        positiveButton.setOnClickListener(PrivacyFragment.this);
        negativeButton.setOnClickListener(PrivacyFragment.this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; only the two buttons registered in onCreateView reach these
        // cases.
        switch (view.getId()) {
            case R.id.button_negative:
                // System.exit(0) ends the whole process at once, not just this screen.
                System.exit(0);
                break;
            case R.id.button_positive:
                navigateAfterConsent();
                break;
        }
    }
}
