/*
 * Routes taps on the settings list by position. The last entry logs out, position 0 opens the
 * clear-cache confirmation dialog and position 3 does nothing. Any other entry with a title opens
 * its class when one is set. Positions here must match the order built in
 * MySettingActivity.buildMenuItems.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.bean.MyFunctionItem;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.account.LoginActivity;
import com.example.scoolmate.widget.CancelActivityDialog;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MySettingActivity activity;

    MenuItemClickListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The last entry is logout. It clears stored prefs, logs out, flags the mine screen for
        // refresh, then opens login in place of every open screen (the main screen included).
        if (position == activity.menuItems.length - 1) {
            activity.adapter.notifyDataSetChanged();

            UserPrefs.getPrefs().clearAll();

            //登出
            ActivityApplication.logout();

            ActivityApplication.putValue("mine_need_update", true);

            activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if(position==0){
            // A new dialog is created on each tap. The activity itself is the confirm listener and
            // dismisses the dialog in its onClick.
            activity.clearCacheDialog = new CancelActivityDialog(activity.activity);
            activity.clearCacheDialog.show();
            activity.clearCacheDialog.setOnConfirmClickListener(activity);
        } else if(position==3){ //评价

        } else if (activity.menuItems[position].getTitle() != null) {
            MyFunctionItem item = activity.menuItems[position];
            if (item.getCla() != null)
                activity.openActivity(item.getCla());
        }
    }
}
