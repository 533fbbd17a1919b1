// Stand-in for Compose UI's DelegatingSoftwareKeyboardController: hides the soft keyboard of a view's window.
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardControllerImpl implements KeyboardController {
    public final View view;

    public KeyboardControllerImpl(View view) {
        this.view = view;
    }

    public void hide() {
        InputMethodManager manager = view.getContext().getSystemService(InputMethodManager.class);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
