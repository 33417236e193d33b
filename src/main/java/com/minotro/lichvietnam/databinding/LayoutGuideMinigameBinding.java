/*
 * Holds typed references to the views of the layout_guide_minigame layout. The layout has no bound
 * variables, so the class exposes only views and factories. Every inflate and bind factory
 * resolves to ViewDataBinding's inflateInternal or bind with R.layout.layout_guide_minigame, and
 * the overloads that take no component use DataBindingUtil's default one.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public abstract class LayoutGuideMinigameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; the same holds
   * for statusBar.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button tvTryAgain;

  /**
   * _localFieldCount is passed on to the base class; the subclass supplies 0 because it observes
   * nothing.
   */
  protected LayoutGuideMinigameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, View lineBottom, ProgressBar progressBar, View statusBar,
      TextView tvContent, TextView tvDone, TextView tvTitle, Button tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.lineBottom = lineBottom;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.tvContent = tvContent;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public static LayoutGuideMinigameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuideMinigameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGuideMinigameBinding>inflateInternal(inflater, R.layout.layout_guide_minigame, root, attachToRoot, component);
  }

  /**
   * Convenience form that uses no parent and the default component.
   */
  @NonNull
  public static LayoutGuideMinigameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuideMinigameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root to a hierarchy.
    return ViewDataBinding.<LayoutGuideMinigameBinding>inflateInternal(inflater, R.layout.layout_guide_minigame, null, false, component);
  }

  @NonNull
  public static LayoutGuideMinigameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGuideMinigameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind to this type for a view inflated from layout_guide_minigame.
    return (LayoutGuideMinigameBinding)bind(component, view, R.layout.layout_guide_minigame);
  }
}
