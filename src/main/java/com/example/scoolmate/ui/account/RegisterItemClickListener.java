/*
 * Flips the followed flag of a tapped grid item in RegisterFourActivity's adapter by reading the
 * flag array, changing one entry and handing the array back.
 */
package com.example.scoolmate.ui.account;

import android.view.View;
import android.widget.AdapterView;

class RegisterItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final RegisterFourActivity owner;

    RegisterItemClickListener(RegisterFourActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // toggle the selection state of the tapped item
        boolean[] selected = owner.gridAdapter.getFollowed();
        // XOR with true inverts the flag, so false becomes true and true becomes false; position
        // must be inside the array or this throws.
        selected[position] = selected[position] ^ true;
        // The array is passed back through setFollowed so the adapter receives the changed flags.
        owner.gridAdapter.setFollowed(selected);
    }
}
