/*
 * Binds the token entry screen's layout to its views without any data. A static table maps four
 * view ids to slots 1 to 4, with the root scroll view at slot 0, and the constructor casts the
 * slots into the parent's fields while keeping the scroll view itself. A single flag records
 * whether a pass is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.CustomTextInputEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lb.auto_fit_textview.AutoResizeTextView;

public class TokenScreenBinding extends TokenFragmentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Values are slot indices into the array mapBindings fills; slot 0 is reserved for the
        // root scroll view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.input_token, 2);
        viewsWithIds.put(R.id.et_token, 3);
        viewsWithIds.put(R.id.btn_terms, 4);
    }
    @NonNull
    private final ScrollView scrollView;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the flag to 0x1.
     */
    private long dirtyFlag = -1L;

    public TokenScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four id-mapped views; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private TokenScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: terms button (slot 4), edit text (3),
        // input layout (2), then the title (1).
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (CustomTextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (AutoResizeTextView) bindings[1]
        );
        // The root scroll view is not passed to the parent, so it is kept here; its tag is cleared
        // once it has been captured.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; hasPendingBindings only tests for nonzero.
            dirtyFlag = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and any variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag.
        synchronized (this) {
            dirtyFlag = 0;
        }
    }

}
