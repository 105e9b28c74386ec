/*
 * Full-width bottom dialog that hosts a UserFragment for a given user. The constructors store the
 * user id, whether to load user info, and the selected index in the fragment arguments. onCreate
 * reads them back into fields, onCreateView builds the inner fragment from those fields, and
 * onStart sizes the window to the screen height minus the action bar and status bar.
 */
package com.fenvania.tunine.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvania.tunine.R;
import com.fenvania.tunine.databinding.DialogFragmentBinding;
import com.fenvania.tunine.platform.user.UserFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class UserInfoDialog extends AppCompatDialogFragment {
    private DialogFragmentBinding binding;
    private Long userId;
    /**
     * These initial values are the defaults when the arguments omit a key, so the userId-only
     * constructor gives loading on and index 0.
     */
    private boolean isLoadUserInfo = true;
    private int selectIndex = 0;

    /**
     * Sets no arguments, and onCreate calls requireArguments, so this constructor only works when
     * the framework restores saved arguments.
     */
    public UserInfoDialog() {
    }

    public UserInfoDialog(Long userId){
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        setArguments(arguments);
    }

    public UserInfoDialog(Long userId, boolean isLoadUserInfo){
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        arguments.putBoolean("isLoadUserInfo", isLoadUserInfo);
        setArguments(arguments);
    }

    public UserInfoDialog(Long userId, boolean isLoadUserInfo, int selectIndex){
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        arguments.putBoolean("isLoadUserInfo", isLoadUserInfo);
        arguments.putInt("selectIndex", selectIndex);
        setArguments(arguments);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentBinding.inflate(inflater, container, false);
        // Built from the fields that onCreate sets, since onCreate runs before onCreateView.
        UserFragment userFragment = new UserFragment(userId, isLoadUserInfo, selectIndex);
        userFragment.setShowListener(userFragment::setToolbarHide);
        // 重点，实例化的activity是getSupportFragmentManager，但fragment嵌套fragment要用这个
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(binding.dialogFragmentRoot.getId(), userFragment);
        transaction.commit();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values come from the arguments rather than constructor fields, so they survive the
        // framework recreating the dialog through the empty constructor.
        userId = (Long) requireArguments().getSerializable("userId");
        isLoadUserInfo = requireArguments().getBoolean("isLoadUserInfo", isLoadUserInfo);
        selectIndex = requireArguments().getInt("selectIndex", selectIndex);
        // setStyle only affects a dialog created after it runs, so it is set here, before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onStart() {
        // The window is sized here because the dialog and its window exist by onStart.
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        // Zeroing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        decorView.setPadding(0,0,0,0);
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        int actionBarHeight = QMUIDisplayHelper.getActionBarHeight(getContext());
        int statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(getContext());
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 2340px screen with a 168px action bar and an 84px status bar gives a
        // 2088px window.
        attributes.height = screenHeight - actionBarHeight - statusBarHeight;
        window.setAttributes(attributes);
    }
}
