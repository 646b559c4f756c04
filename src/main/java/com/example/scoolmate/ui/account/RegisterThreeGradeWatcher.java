/*
 * Keeps the next button enabled only while both the grade and the name fields hold non-blank text,
 * re-checking after every grade edit.
 */
package com.example.scoolmate.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 注册第三页届数班级改变监听器
 */
class RegisterThreeGradeWatcher implements TextWatcher {

    final RegisterThreeActivity owner;

    RegisterThreeGradeWatcher(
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
        String grade = s.toString().trim();
        // The name is read live from nameEdit, so with grade "2015" and a name of only spaces the
        // button stays disabled; RegisterThreeNameWatcher applies the same rule from the name
        // side.
        boolean isEnable = ((grade.length() > 0) && (owner.nameEdit.getText().toString().trim().length()>0));
        owner.nextButton.setEnabled(isEnable);
    }

}
