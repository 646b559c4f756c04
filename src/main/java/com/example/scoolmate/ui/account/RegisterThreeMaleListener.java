/*
 * Selects male: it highlights maleText, clears femaleText and sets genderType to 1, which
 * RegisterThreeSubmitListener sends as the sex value "1".
 */
package com.example.scoolmate.ui.account;

import android.view.View;

/**
 * 注册第三页选择男监听器
 */
class RegisterThreeMaleListener implements View.OnClickListener {

    final RegisterThreeActivity owner;

    RegisterThreeMaleListener(
            RegisterThreeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.maleText.setSelected(true);
        owner.femaleText.setSelected(false);
        owner.genderType = 1;
    }

}
