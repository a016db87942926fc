/*
 * Wires InterfaceDataActivity to its layout through ButterKnife. bind creates an InnerUnbinder,
 * whose constructor looks up the four text fields by id and stores them in the activity's
 * package-private fields. It also routes taps on the cancel and copy views to the activity's
 * OnClick. unbind reverses all of this: it nulls the fields, detaches both listeners and drops the
 * target, so a second unbind throws.
 */
package com.talromex.newretail.module.eggs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class InterfaceDataActivity$$ViewBinder<T extends InterfaceDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InterfaceDataActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the same view that received it.
     */
    private View txtCancelView;

    private View txtCopyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
      // is not an EditText, so layout changes must keep these ids and types.
      target.txt_url = finder.findRequiredViewAsType(source, R.id.txt_url, "field 'txt_url'", EditText.class);
      target.txt_method = finder.findRequiredViewAsType(source, R.id.txt_method, "field 'txt_method'", EditText.class);
      target.txt_request_body = finder.findRequiredViewAsType(source, R.id.txt_request_body, "field 'txt_request_body'", EditText.class);
      target.txt_response_body = finder.findRequiredViewAsType(source, R.id.txt_response_body, "field 'txt_response_body'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_cancel, "method 'OnClick'");
      txtCancelView = view;
      // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not call
      // OnClick twice. Both views share OnClick, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_copy, "method 'OnClick'");
      txtCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind doubles as the marker that this unbinder has already
      // run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_url = null;
      target.txt_method = null;
      target.txt_request_body = null;
      target.txt_response_body = null;

      txtCancelView.setOnClickListener(null);
      txtCancelView = null;
      txtCopyView.setOnClickListener(null);
      txtCopyView = null;

      // Dropping the reference lets the activity be collected and arms the guard above against a
      // repeated unbind.
      this.target = null;
    }
  }
}
