// Shim: androidx.constraintlayout.widget.ConstraintSet under the invented name the live screen
// uses (clone, setGuidelinePercent, applyTo are the real ConstraintSet's).
package app.layout;

import androidx.constraintlayout.widget.ConstraintSet;

public class ConstraintSetHelper extends ConstraintSet {
}
