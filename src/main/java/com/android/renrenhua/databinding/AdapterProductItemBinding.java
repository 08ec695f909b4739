/*
 * Binds one product list row, filling an image view and two text views from a
 * ProductPagingModel.ListEntity. Setting the entity, or a whole-object change reported on it, sets
 * a dirty bit and requests a rebind. executeBindings later copies headImg, name and description
 * into the views in one pass. A long of dirty bits, guarded by the instance lock, carries pending
 * work from setters and change callbacks to that pass. The static inflate and bind helpers build
 * the binding from the adapter_product_item layout.
 */
package com.android.renrenhua.databinding;

import com.zalleza.datamanager.model.ProductPagingModel;
import com.brabevik.base.databinding.ImageBindingAdapter;
import com.android.renrenhua.BR;

public class AdapterProductItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView note;
    public final android.widget.TextView title;
    // variables
    private ProductPagingModel.ListEntity mInfo2;
    // Dirty flag
    private  long mDirtyFlags = -1;

    public AdapterProductItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observed-object slot, which setInfo2 and onFieldChange use as local
        // field id 0.
        super(bindingComponent, root, 1);
        // Collects the 4 tagged views into an array by index: 0 is the row's LinearLayout, 1 the
        // icon, 2 the title and 3 the note.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        // Each view's tag is cleared once the view has been picked up, so the mapping tags do not
        // stay on the views.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.note = (android.widget.TextView) bindings[3];
        this.note.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views show the current entity, which is null at this
        // point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the info2 variable is accepted and any other id returns false. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.info2 == variableId) {
            setInfo2((ProductPagingModel.ListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo2(ProductPagingModel.ListEntity Info2) {
        // Moves the change listener in slot 0 from the previous entity to this one, so later
        // changes on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Info2);
        this.mInfo2 = Info2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info2);
        // Only requests a rebind; the views are updated later in executeBindings, not here.
        super.requestRebind();
    }
    public ProductPagingModel.ListEntity getInfo2() {
        return mInfo2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo2((ProductPagingModel.ListEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo2(ProductPagingModel.ListEntity Info2, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty and returns true. A
        // notification for a single field id returns false and leaves the views unchanged.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A setter that runs during binding
        // therefore sets its bit again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String image = null;
        java.lang.String note = null;
        ProductPagingModel.ListEntity info2 = mInfo2;

        // Mask 0x3 covers both bits. After setInfo2 the flags are 0x1, after invalidateAll they
        // are 0x2, and either gives a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity all three values stay null and are still pushed below. The
                // text views get null text and loadImage gets a null image, rather than the views
                // keeping the previous row's content.
                if (info2 != null) {
                    note = info2.description;
                    image = info2.headImg;
                    title = info2.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.icon, image);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.note, note);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }

    public static AdapterProductItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AdapterProductItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterProductItemBinding>inflate(inflater, com.android.renrenhua.R.layout.adapter_product_item, root, attachToRoot, bindingComponent);
    }
    public static AdapterProductItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AdapterProductItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row layout with no parent and sends it through bind for the tag check.
        return bind(inflater.inflate(com.android.renrenhua.R.layout.adapter_product_item, null, false), bindingComponent);
    }
    public static AdapterProductItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AdapterProductItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or with no tag, is
        // rejected with a RuntimeException.
        if (!"layout/adapter_product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProductItemBinding(bindingComponent, view);
    }
}
