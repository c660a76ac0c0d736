// Stand-in for CustomListener of Android-PickerView 3.x (not served): lets the caller wire the views of its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
