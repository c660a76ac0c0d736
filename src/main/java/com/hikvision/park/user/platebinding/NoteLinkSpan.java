/*
 * Makes the highlighted phrase in the deduction tip clickable; a tap starts NoteViewActivity with
 * the extras note_type 4 and park_id 0.
 */
package com.hikvision.park.user.platebinding;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hikvision.park.common.activity.NoteViewActivity;

class NoteLinkSpan extends ClickableSpan {

    final PlateNumEditFragment fragment;

    NoteLinkSpan(PlateNumEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // Needs the fragment attached, since its activity is the intent's context.
        Intent intent = new Intent(fragment.getActivity(), NoteViewActivity.class);
        intent.putExtra("note_type", 4);
        intent.putExtra("park_id", 0);
        fragment.startActivity(intent);
    }
}
