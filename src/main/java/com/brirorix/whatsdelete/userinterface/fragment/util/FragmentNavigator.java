/*
 * Static helpers that put fragments into the activity's fragment_container in three ways.
 * addFragment adds a fragment with no back-stack entry. pushFragment adds it on top of the back
 * stack under the fragment's class name. replaceFragment does the same but first queues pops that
 * clear the existing entries. Both stack methods first try to pop back to an earlier entry with
 * the same class name, and they add nothing when that pop succeeds.
 */
package com.brirorix.whatsdelete.userinterface.fragment.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.ablaze.whatsdelete.R;

public class FragmentNavigator {

	/**
	 * Returns false and does nothing for a null fragment. The context must be a FragmentActivity,
	 * or the cast below throws.
	 */
	public static boolean addFragment(Activity context, Fragment fragment) {
		if (fragment != null) {
			FragmentManager     fragmentManager     = ((FragmentActivity) context).getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_container, fragment);
			fragmentTransaction.commit();
			return true;
		}
		return false;
	}

	public static void replaceFragment(Activity context, Fragment fragment) {
		String              tag                 = fragment.getClass().getName();
		Log.i("Robin", "replaceFragment: --> " + tag);
		FragmentManager     fragmentManager     = ((FragmentActivity) context).getSupportFragmentManager();
		// Flag 0 keeps the named entry and pops only the entries above it. A true result means
		// something was popped, and in that case nothing new is added.
		boolean             alreadyInStack      = fragmentManager.popBackStackImmediate(tag, 0);
		if (!alreadyInStack) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_container, fragment);
			if (fragmentManager.getBackStackEntryCount() >= 1) {
				// popBackStack only queues the pop, so the count stays the same while the loop
				// runs. With two entries, two pops are queued ahead of this commit, which leaves
				// the new fragment as the only entry.
				for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
					fragmentManager.popBackStack();
			}
			fragmentTransaction.addToBackStack(tag);
			fragmentTransaction.commit();
		}
	}

	public static void pushFragment(Activity context, Fragment fragment) {
		String          tag             = fragment.getClass().getName();
		FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		boolean         alreadyInStack  = fragmentManager.popBackStackImmediate(tag, 0);
		if (!alreadyInStack) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_container, fragment);
			// Unlike replaceFragment, older entries stay on the stack, so back returns to them one
			// at a time.
			fragmentTransaction.addToBackStack(tag);
			fragmentTransaction.commit();
		}
	}
}
