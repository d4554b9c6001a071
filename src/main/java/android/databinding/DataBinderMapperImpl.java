/*
 * Resolves a layout resource id to the binding class that wraps an inflated view of that layout.
 * Only the single-view getDataBinder does real work: it checks the id against fourteen layouts in
 * turn and builds the matching binding around the given view, and each binding then finds its own
 * child views. The multi-view lookup, the tag lookup and the BR-id conversion return null or zero,
 * so any caller that goes through them gets no binding, no layout and no name.
 */
package android.databinding;

import android.view.View;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.AlertDialogBinding;
import com.brirorix.whatsdelete.databinding.ChatListItemBinding;
import com.brirorix.whatsdelete.databinding.ChatUserListBinding;
import com.brirorix.whatsdelete.databinding.ChatUserScreenBinding;
import com.brirorix.whatsdelete.databinding.CompactChatItemBinding;
import com.brirorix.whatsdelete.databinding.EmptyStateBinding;
import com.brirorix.whatsdelete.databinding.HomeBinding;
import com.brirorix.whatsdelete.databinding.HomeCardItemBinding;
import com.brirorix.whatsdelete.databinding.MessageItemBinding;
import com.brirorix.whatsdelete.databinding.PermissionBinding;
import com.brirorix.whatsdelete.databinding.SplashTextBinding;
import com.brirorix.whatsdelete.databinding.ToolbarBinding;
import com.brirorix.whatsdelete.databinding.ToolbarContainerBinding;
import com.brirorix.whatsdelete.databinding.UserListBinding;

/**
 * The layout-to-binding mapper that the data-binding compiler generates; DataBindingUtil creates
 * it and asks it for the binding of each bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The component and root view go to the constructor unchanged. Layout names and binding names
     * do not follow each other (activity_main yields ToolbarContainerBinding), so this chain is
     * the only place that pairs them. The order of the checks does not matter, because each layout
     * resource id is a distinct constant.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ToolbarContainerBinding(component, view);
        if (layoutId == R.layout.include_toolbar_layout) return new ToolbarBinding(component, view);
        if (layoutId == R.layout.activity_splash) return new SplashTextBinding(component, view);
        if (layoutId == R.layout.fragment_home) return new HomeBinding(component, view);
        if (layoutId == R.layout.fragment_all_messages) return new UserListBinding(component, view);
        if (layoutId == R.layout.fragment_deleted_messages) return new ChatUserListBinding(component, view);
        if (layoutId == R.layout.fragment_sender_message) return new ChatUserScreenBinding(component, view);
        if (layoutId == R.layout.include_no_data_layout) return new EmptyStateBinding(component, view);
        if (layoutId == R.layout.fragment_permission) return new PermissionBinding(component, view);
        if (layoutId == R.layout.dialog_fragment_info) return new AlertDialogBinding(component, view);
        if (layoutId == R.layout.cell_chat_recycler_view_item) return new MessageItemBinding(component, view);
        if (layoutId == R.layout.row_home_recycler_view_item) return new HomeCardItemBinding(component, view);
        if (layoutId == R.layout.row_chat_user_recycler_view_item) return new ChatListItemBinding(component, view);
        if (layoutId == R.layout.row_user_recycler_view_item) return new CompactChatItemBinding(component, view);
        // An unlisted layout id gets null rather than an exception, so callers must handle a null
        // binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No request for a layout whose root spans several views is resolved; each one gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero stands for no layout, so a lookup by tag never finds one.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No variable id is given a name here, which matches HomeCardItemBinding's setVariable
        // accepting no variable.
        return null;
    }
}
