/*
 * Keeps the next button enabled only while both the name and the grade fields hold non-blank text,
 * re-checking after every name edit.
 */
package com.example.scoolmate.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 注册第三页姓名改变监听器
 */
class RegisterThreeNameWatcher implements TextWatcher {

    final RegisterThreeActivity owner;

    RegisterThreeNameWatcher(
            RegisterThreeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        // The grade is read live from gradeEdit, so with name "Li" and an empty grade the button
        // stays disabled; RegisterThreeGradeWatcher applies the same rule from the grade side.
        boolean isEnable = ((name.length() > 0) && (owner.gradeEdit.getText().toString().trim().length()>0));
        owner.nextButton.setEnabled(isEnable);
    }

}
