/*
 * Selects female: it highlights femaleText, clears maleText and sets genderType to 0, which
 * RegisterThreeSubmitListener sends as the sex value "0".
 */
package com.example.scoolmate.ui.account;

import android.view.View;

/**
 * 注册第三页选择女监听器
 */
class RegisterThreeFemaleListener implements View.OnClickListener {

    final RegisterThreeActivity owner;

    RegisterThreeFemaleListener(
            RegisterThreeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.maleText.setSelected(false);
        owner.femaleText.setSelected(true);
        owner.genderType = 0;
    }

}
