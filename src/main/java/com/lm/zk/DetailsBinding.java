/*
 * Binds the activity_details layout to a RedPacket. The constructor pulls the layout's views into
 * fields, and setInfo stores a packet and marks it dirty. executeBindings then copies the packet's
 * title, salary, date, popNum, address, intro, tel and company into text views. mDirtyFlags
 * carries pending work from setters to executeBindings under synchronized(this): bit 0x1 means
 * info changed and 0x2 means a full refresh. Instances come from the bind and inflate factories,
 * which check the root tag first.
 */
package com.lm.zk;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.zk.model.RedPacket;

public class DetailsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps android ids to slots 10 to 17 of the bindings array. Slots 0 to 9 are filled by
   * mapBindings without an entry here, and each of those views has its tag reset to null once
   * taken.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 10);
    sViewsWithIds.put(R.id.back1, 11);
    sViewsWithIds.put(R.id.dividing1, 12);
    sViewsWithIds.put(R.id.textView2, 13);
    sViewsWithIds.put(R.id.dividing2, 14);
    sViewsWithIds.put(R.id.textView, 15);
    sViewsWithIds.put(R.id.cj, 16);
    sViewsWithIds.put(R.id.tel, 17);
  }

  public final LinearLayout back;
  public final ImageView back1;
  public final TextView cj;
  public final View dividing1;
  public final View dividing2;
  private RedPacket mInfo;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  private final CoordinatorLayout mboundView0;
  private final TextView mboundView1;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView5;
  private final TextView mboundView7;
  private final TextView mboundView8;
  public final ImageView tel;
  public final TextView telNumber;
  public final TextView textView;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView time;

  public DetailsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 18 slots, one more than the highest index used (17).
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.back = (LinearLayout) bindings[10];
    this.back1 = (ImageView) bindings[11];
    this.cj = (TextView) bindings[16];
    this.dividing1 = (View) bindings[12];
    this.dividing2 = (View) bindings[14];
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.tel = (ImageView) bindings[17];
    this.telNumber = (TextView) bindings[9];
    this.telNumber.setTag(null);
    this.textView = (TextView) bindings[15];
    this.textView2 = (TextView) bindings[13];
    this.textView3 = (TextView) bindings[6];
    this.textView3.setTag(null);
    this.time = (TextView) bindings[2];
    this.time.setTag(null);
    setRootTag(root);
    // Schedules a first pass so the text views are written even if setInfo is never called; with
    // mInfo still null, each is set to null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask that executeBindings tests, so a full refresh rewrites
        // every text view.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      switch(variableId) {
        case BR.info :
          setInfo((RedPacket) variable);
          return true;
        default :
          variableSet = false;
          break;
    }
    return variableSet;
  }

  /**
   * Stores the packet before setting bit 0x1, so the pass that requestRebind schedules reads the
   * new value. A null packet is allowed and later blanks every bound text view.
   */
  public void setInfo(RedPacket Info) {
    this.mInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  public RedPacket getInfo() {
    return mInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are read and cleared in one locked step; a setInfo arriving after this sets a fresh
    // bit and asks for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String infoIntro = null;
    java.lang.String infoAddress = null;
    java.lang.String infoTel = null;
    java.lang.String infoSalary = null;
    java.lang.String infoDate = null;
    java.lang.String infoPopNum = null;
    java.lang.String infoCompany = null;
    com.lm.zk.model.RedPacket info = mInfo;
    java.lang.String infoTitle = null;

    // 0x3 covers both setInfo (0x1) and invalidateAll (0x2); either one triggers the reads.
    if ((dirtyFlags & 0x3L) != 0) {



      // With no packet, every string stays null.
      if (info != null) {
        // read info.intro
        infoIntro = info.getIntro();
        // read info.address
        infoAddress = info.getAddress();
        // read info.tel
        infoTel = info.getTel();
        // read info.salary
        infoSalary = info.getSalary();
        // read info.date
        infoDate = info.getDate();
        // read info.popNum
        infoPopNum = info.getPopNum();
        // read info.company
        infoCompany = info.getCompany();
        // read info.title
        infoTitle = info.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, infoTitle);
      TextViewBindingAdapter.setText(this.mboundView3, infoSalary);
      TextViewBindingAdapter.setText(this.mboundView4, infoDate);
      TextViewBindingAdapter.setText(this.mboundView5, infoPopNum);
      TextViewBindingAdapter.setText(this.mboundView7, infoAddress);
      TextViewBindingAdapter.setText(this.mboundView8, infoIntro);
      TextViewBindingAdapter.setText(this.telNumber, infoTel);
      TextViewBindingAdapter.setText(this.textView3, infoCompany);
      // The date is written twice, to mboundView4 and to time.
      TextViewBindingAdapter.setText(this.time, infoDate);
    }
  }

  public static DetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * DataBindingUtil inflates activity_details and builds its binding, and the result is cast to
   * DetailsBinding.
   */
  public static DetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (DetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_details, root, attachToRoot, bindingComponent);
  }
  public static DetailsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static DetailsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, then binds the new root directly.
    return bind(inflater.inflate(R.layout.activity_details, null, false), bindingComponent);
  }
  public static DetailsBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * A view without a tag fails too, since the literal's equals returns false for null. A view from
   * another layout, tagged for example "layout/fragment3_layout_0", is also rejected.
   */
  public static DetailsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    if (!"layout/activity_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DetailsBinding(bindingComponent, view);
  }
}
