// Shim: androidx.constraintlayout.widget.ConstraintSet under its obfuscated name, with the
// members the series controls call: c(layout) = clone(layout), a(layout) = applyTo(layout), and
// f(id) = the constraint of a view whose layout part d carries a guideline's begin (e), end (d)
// and percent (f), as the inlined setGuidelineBegin/End/Percent write them. a(layout) hands the
// written guideline values to the real ConstraintSet before applying it.
package w;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.LinkedHashMap;
import java.util.Map;

public class m_2 extends ConstraintSet {
    private final Map<Integer, Constraint> written = new LinkedHashMap<>();

    public final void c(ConstraintLayout layout) {
        clone(layout);
    }

    public final Constraint f(int id) {
        Constraint constraint = written.get(id);
        if (constraint == null) {
            constraint = new Constraint();
            written.put(id, constraint);
        }
        return constraint;
    }

    public final void a(ConstraintLayout layout) {
        for (Map.Entry<Integer, Constraint> entry : written.entrySet()) {
            Layout guide = entry.getValue().d;
            if (guide.f != -1.0f) {
                setGuidelinePercent(entry.getKey(), guide.f);
            } else if (guide.d != -1) {
                setGuidelineEnd(entry.getKey(), guide.d);
            } else if (guide.e != -1) {
                setGuidelineBegin(entry.getKey(), guide.e);
            }
        }
        applyTo(layout);
    }

    public static final class Constraint {
        public final Layout d = new Layout();
    }

    public static final class Layout {
        public int e = -1;
        public int d = -1;
        public float f = -1.0f;
    }
}
