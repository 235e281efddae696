// Stand-in for B4A's objects.LabelWrapper, part of the B4A host program that no registry serves:
// the designer's text properties that DesignerCreateView takes.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
}
