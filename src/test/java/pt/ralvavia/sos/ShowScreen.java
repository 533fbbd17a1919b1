/*
 * Builds MainActivity under Robolectric and walks its view tree depth first from the window's
 * decor view. It prints one line for each visible spinner, check box, text field, button or
 * non-empty text view. A hidden view cuts off its whole subtree.
 */
package pt.ralvavia.sos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs MainActivity under Robolectric and prints what its screen shows, one
 * text or control a line. Run with {@code mvn -q test -Dtest=ShowScreen}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void show() {
        // setup() drives the activity through create, start and resume, so the tree printed is the
        // one a user would first see.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // INVISIBLE and GONE views return here before their children are visited, so nothing
        // inside a hidden container is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox, EditText and Button all extend TextView, and CheckBox also extends Button, so
        // the specific types are tested first; in another order a check box would print as a
        // button or as bare text.
        if (view instanceof Spinner) {
            Object item = ((Spinner) view).getSelectedItem();
            System.out.println("[choice: " + item + "]");
        } else if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            System.out.println("[" + (box.isChecked() ? "x" : " ") + "] " + box.getText());
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[field " + field.getHint() + ": " + field.getText() + "]");
        } else if (view instanceof Button) {
            System.out.println("[button: " + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        // A Spinner is a ViewGroup whose children are its rendered item views, which would repeat
        // the selection already printed above.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
