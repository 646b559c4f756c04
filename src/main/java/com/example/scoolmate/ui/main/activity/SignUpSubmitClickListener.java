/*
 * Checks that each checked sign-up form row has non-blank text before calling submitJoin. The
 * first blank row shows a toast and stops the submit.
 */
package com.example.scoolmate.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;

class SignUpSubmitClickListener implements View.OnClickListener
{
    final SignUpActivity activity;

    SignUpSubmitClickListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The bound getChildCount() - 1 leaves the last child unchecked. Example: with 4 children,
        // indexes 0 to 2 are checked. Each checked child must be a LinearLayout that holds an
        // item_sign_text EditText.
        for (int i = 0; i < activity.formContainer.getChildCount() - 1; i++)
        {
            LinearLayout item = (LinearLayout) activity.formContainer.getChildAt(i);
            TextView nameView = (TextView) item.findViewById(R.id.item_sign_name);
            EditText textView = (EditText) item.findViewById(R.id.item_sign_text);
            // trim() makes a field holding only spaces count as empty.
            if (TextUtils.isEmpty(textView.getText().toString().trim()))
            {
                activity.showShortToast("请输入相关内容");
                return;
            }
        }
        activity.submitJoin();
    }
}
