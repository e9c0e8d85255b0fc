package com.qualeren.sdk.internal.framework.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformInfoBuilder {
  public Object filename;
  public Object frameType;
  public Object videoBounded;
  public Object viewerId;

  public PlatformInfoBuilder(Object platform, Object platformVibe, Object selection, Object vibeId) {
      this.filename = platform;
      this.frameType = platformVibe;
      this.videoBounded = selection;
      this.viewerId = vibeId;
  }

  /**
   * Inflates the badge without attaching it to the container. Each required child is looked up in
   * turn, and id is advanced before each lookup so the exception names the first child that was
   * not found.
   */
  public static PlatformInfoBuilder inflate(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.video_platform_badge, container, false);
    int id = R.id.platform_app_icon;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.platform_app_icon);
    if (imageView != null) {
      id = R.id.platform_ios_logo;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.platform_ios_logo);
      if (imageView2 != null) {
        id = R.id.platform_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.platform_name);
        if (textView != null) {
          return new PlatformInfoBuilder((ConstraintLayout) view, imageView, imageView2, textView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * True when frameType equals the descriptor, or when any builder reached through the filename
   * chain holds it. A null filename ends the chain with false.
   */
  public boolean hasDescriptor(pc.r_2 descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    boolean matches = Intrinsics.areEqual((pc.r_2) frameType, descriptor);
    Object parent = filename;
    if (!matches) {
      PlatformInfoBuilder platformInfoBuilder = (PlatformInfoBuilder) parent;
      if (platformInfoBuilder != null ? !platformInfoBuilder.hasDescriptor(descriptor) : true) {
        return false;
      }
    }
    return true;
  }

  public PlatformInfoBuilder() {}

  public G6.a0_2 build() {
    // Collects the label of every unset field so one exception lists them all. For example, with
    // only filename and viewerId unset the message ends " platform jailbroken".
    String string = (this.filename == null) ? " platform" : "";
    if (this.frameType == null) {
      string += " version";
    }
    if (this.videoBounded == null) {
      string += " buildVersion";
    }
    if (this.viewerId == null) {
      string += " jailbroken";
    }
    if (!string.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + string);
    }
    // The casts expect String, Integer, String and Boolean values; a field of any other type
    // throws ClassCastException here.
    return new G6.a0_2((String) this.frameType, ((Integer) this.filename).intValue(), (String) this.videoBounded, ((Boolean) this.viewerId).booleanValue());
  }
}
