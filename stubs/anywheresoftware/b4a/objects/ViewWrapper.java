// Stand-in for B4A's objects.ViewWrapper, part of the B4A host program that no registry serves:
// wraps a View whose layout params are BALayout.LayoutParams, with only the members that the
// bribenix charts call.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    /** Each view type makes its own view here. */
    public void Initialize(BA ba, String EventName) {
        throw new UnsupportedOperationException("this view is made by its own Initialize");
    }

    private BALayout.LayoutParams params() {
        return (BALayout.LayoutParams) object.getLayoutParams();
    }

    private void relayout() {
        object.getParent().requestLayout();
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        params().left = left;
        relayout();
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        params().top = top;
        relayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        relayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        relayout();
    }

    /** Takes the view out of its parent. */
    public void RemoveView() {
        ((ViewGroup) object.getParent()).removeView(object);
    }
}
