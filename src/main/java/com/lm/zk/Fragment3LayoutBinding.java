/*
 * Holds references to the views of fragment3_layout for callers to use. It declares no variables,
 * so it only finds the views and never writes to them. The constructor fills the fields from
 * mapBindings, setVariable rejects every id, and executeBindings only clears the dirty flags.
 * Instances come from bind and inflate, which check the root tag.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Fragment3LayoutBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.location, 2);
    sViewsWithIds.put(R.id.locationResult, 3);
    sViewsWithIds.put(R.id.startLocation, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.clock, 6);
    sViewsWithIds.put(R.id.lin_collection, 7);
    sViewsWithIds.put(R.id.version, 8);
    sViewsWithIds.put(R.id.lin_suggestion, 9);
    sViewsWithIds.put(R.id.imageView, 10);
    sViewsWithIds.put(R.id.lin_publish, 11);
    sViewsWithIds.put(R.id.btn_more_about, 12);
    sViewsWithIds.put(R.id.lin_clean, 13);
    sViewsWithIds.put(R.id.clean_num, 14);
    sViewsWithIds.put(R.id.lin_about, 15);
    sViewsWithIds.put(R.id.about_us, 16);
  }

  public final TextView aboutUs;
  public final TextView btnMoreAbout;
  public final TextView cleanNum;
  public final ImageView clock;
  public final ImageView imageView;
  public final LinearLayout linAbout;
  public final LinearLayout linClean;
  public final LinearLayout linCollection;
  public final LinearLayout linPublish;
  public final LinearLayout linSuggestion;
  public final LinearLayout location;
  public final TextView locationResult;
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  public final ImageView startLocation;
  public final TextView title;
  public final TextView version;

  public Fragment3LayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 17 slots, one past the highest index 16.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.aboutUs = (TextView) bindings[16];
    this.btnMoreAbout = (TextView) bindings[12];
    this.cleanNum = (TextView) bindings[14];
    this.clock = (ImageView) bindings[6];
    this.imageView = (ImageView) bindings[10];
    this.linAbout = (LinearLayout) bindings[15];
    this.linClean = (LinearLayout) bindings[13];
    this.linCollection = (LinearLayout) bindings[7];
    this.linPublish = (LinearLayout) bindings[11];
    this.linSuggestion = (LinearLayout) bindings[9];
    this.location = (LinearLayout) bindings[2];
    this.locationResult = (TextView) bindings[3];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    // Only slots 0 and 1 have their tags reset after mapping; the views found by id keep theirs.
    this.mboundView1.setTag(null);
    this.startLocation = (ImageView) bindings[4];
    this.title = (TextView) bindings[5];
    this.version = (TextView) bindings[8];
    setRootTag(root);
    // Marks a pending pass even though there is nothing to bind, so hasPendingBindings stays true
    // until executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for every id, BR.info included, and ignores the value.
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public static Fragment3LayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static Fragment3LayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (Fragment3LayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment3_layout, root, attachToRoot, bindingComponent);
  }
  public static Fragment3LayoutBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static Fragment3LayoutBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment3_layout, null, false), bindingComponent);
  }
  public static Fragment3LayoutBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Throws RuntimeException unless the view carries exactly "layout/fragment3_layout_0", which
   * also rules out a null tag.
   */
  public static Fragment3LayoutBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment3_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Fragment3LayoutBinding(bindingComponent, view);
  }
}
