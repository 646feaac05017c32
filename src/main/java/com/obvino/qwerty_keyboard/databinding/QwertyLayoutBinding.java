/*
 * Holds typed references to the QWERTY keyboard layout's keys, cursor buttons, switch buttons and
 * row guidelines, so callers don't have to look up ids again. A caller either uses inflate, which
 * adds R.layout.qwerty_layout into a given parent and then binds against that parent, or calls
 * bind on a tree that already contains the views. bind looks up 53 ids in a fixed order. It stops
 * at the first lookup that yields null and throws with that id's resource name. Only when every
 * lookup succeeds does it build an instance through the private constructor, after which all
 * public fields are final and non-null.
 */
package com.obvino.qwerty_keyboard.databinding;

import util.CloseableUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;

import com.obvino.qwerty_keyboard.R;
import com.obvino.qwerty_keyboard.ui.QWERTYButton;

/**
 * Instances can be created only through bind, because the constructor is private; inflate also
 * ends by calling bind.
 */
public final class QwertyLayoutBinding {
  /**
   * Holds the exact view that bind searched. When the binding comes from inflate, this is the
   * caller's parent container, not a view produced from the layout file.
   */
  @NonNull
  private final View rootView;

  /**
   * The two cursor keys are declared as AppCompatImageButton, not QWERTYButton. If the layout
   * changes a key's class, this field, the matching constructor parameter and the local variable
   * in bind must all change together.
   */
  @NonNull
  public final AppCompatImageButton cursorLeft;

  @NonNull
  public final AppCompatImageButton cursorRight;

  /**
   * The four row guidelines are required just like the keys, so removing any of them from the
   * layout makes bind throw, even though nothing in this class uses them beyond holding the
   * reference.
   */
  @NonNull
  public final Guideline guidelineARow;

  @NonNull
  public final Guideline guidelineNumberRow;

  @NonNull
  public final Guideline guidelineQRow;

  @NonNull
  public final Guideline guidelineZRow;

  /**
   * The ten digit keys are QWERTYButton fields like the letter keys. Their ids sort as key_0,
   * key_1, key_123, key_2, so key123 falls between key1 and key2 in every list here.
   */
  @NonNull
  public final QWERTYButton key0;

  @NonNull
  public final QWERTYButton key1;

  /**
   * key123 is a plain AppCompatButton rather than a QWERTYButton, unlike the digit keys next to
   * it; keyReturn, switchNumberLayout and switchRomajiEnglish share this type.
   */
  @NonNull
  public final AppCompatButton key123;

  @NonNull
  public final QWERTYButton key2;

  @NonNull
  public final QWERTYButton key3;

  @NonNull
  public final QWERTYButton key4;

  @NonNull
  public final QWERTYButton key5;

  @NonNull
  public final QWERTYButton key6;

  @NonNull
  public final QWERTYButton key7;

  @NonNull
  public final QWERTYButton key8;

  @NonNull
  public final QWERTYButton key9;

  @NonNull
  public final QWERTYButton keyA;

  @NonNull
  public final QWERTYButton keyAtMark;

  @NonNull
  public final QWERTYButton keyB;

  @NonNull
  public final QWERTYButton keyC;

  @NonNull
  public final QWERTYButton keyD;

  /**
   * keyDelete is one of five image buttons, along with the two cursor keys, keyShift and
   * keySwitchDefault. It is bound in the same alphabetical sequence as the text keys, not grouped
   * by type.
   */
  @NonNull
  public final AppCompatImageButton keyDelete;

  @NonNull
  public final QWERTYButton keyE;

  @NonNull
  public final QWERTYButton keyF;

  @NonNull
  public final QWERTYButton keyG;

  @NonNull
  public final QWERTYButton keyH;

  @NonNull
  public final QWERTYButton keyI;

  @NonNull
  public final QWERTYButton keyJ;

  @NonNull
  public final QWERTYButton keyK;

  @NonNull
  public final QWERTYButton keyKuten;

  @NonNull
  public final QWERTYButton keyL;

  @NonNull
  public final QWERTYButton keyM;

  @NonNull
  public final QWERTYButton keyN;

  @NonNull
  public final QWERTYButton keyO;

  @NonNull
  public final QWERTYButton keyP;

  @NonNull
  public final QWERTYButton keyQ;

  @NonNull
  public final QWERTYButton keyR;

  @NonNull
  public final AppCompatButton keyReturn;

  @NonNull
  public final QWERTYButton keyS;

  @NonNull
  public final AppCompatImageButton keyShift;

  /**
   * keySpace is declared as QWERTYButton, the same class as the letter keys, not as a plain
   * button.
   */
  @NonNull
  public final QWERTYButton keySpace;

  @NonNull
  public final AppCompatImageButton keySwitchDefault;

  @NonNull
  public final QWERTYButton keyT;

  @NonNull
  public final QWERTYButton keyTouten;

  @NonNull
  public final QWERTYButton keyU;

  @NonNull
  public final QWERTYButton keyV;

  @NonNull
  public final QWERTYButton keyW;

  @NonNull
  public final QWERTYButton keyX;

  @NonNull
  public final QWERTYButton keyY;

  @NonNull
  public final QWERTYButton keyZ;

  @NonNull
  public final AppCompatButton switchNumberLayout;

  @NonNull
  public final AppCompatButton switchRomajiEnglish;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has returned a value. The parameter order must match the
   * argument list at the end of bind exactly, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private QwertyLayoutBinding(@NonNull View rootView, @NonNull AppCompatImageButton cursorLeft,
      @NonNull AppCompatImageButton cursorRight, @NonNull Guideline guidelineARow,
      @NonNull Guideline guidelineNumberRow, @NonNull Guideline guidelineQRow,
      @NonNull Guideline guidelineZRow, @NonNull QWERTYButton key0, @NonNull QWERTYButton key1,
      @NonNull AppCompatButton key123, @NonNull QWERTYButton key2, @NonNull QWERTYButton key3,
      @NonNull QWERTYButton key4, @NonNull QWERTYButton key5, @NonNull QWERTYButton key6,
      @NonNull QWERTYButton key7, @NonNull QWERTYButton key8, @NonNull QWERTYButton key9,
      @NonNull QWERTYButton keyA, @NonNull QWERTYButton keyAtMark, @NonNull QWERTYButton keyB,
      @NonNull QWERTYButton keyC, @NonNull QWERTYButton keyD, @NonNull AppCompatImageButton keyDelete,
      @NonNull QWERTYButton keyE, @NonNull QWERTYButton keyF, @NonNull QWERTYButton keyG,
      @NonNull QWERTYButton keyH, @NonNull QWERTYButton keyI, @NonNull QWERTYButton keyJ,
      @NonNull QWERTYButton keyK, @NonNull QWERTYButton keyKuten, @NonNull QWERTYButton keyL,
      @NonNull QWERTYButton keyM, @NonNull QWERTYButton keyN, @NonNull QWERTYButton keyO,
      @NonNull QWERTYButton keyP, @NonNull QWERTYButton keyQ, @NonNull QWERTYButton keyR,
      @NonNull AppCompatButton keyReturn, @NonNull QWERTYButton keyS,
      @NonNull AppCompatImageButton keyShift, @NonNull QWERTYButton keySpace,
      @NonNull AppCompatImageButton keySwitchDefault, @NonNull QWERTYButton keyT,
      @NonNull QWERTYButton keyTouten, @NonNull QWERTYButton keyU, @NonNull QWERTYButton keyV,
      @NonNull QWERTYButton keyW, @NonNull QWERTYButton keyX, @NonNull QWERTYButton keyY,
      @NonNull QWERTYButton keyZ, @NonNull AppCompatButton switchNumberLayout,
      @NonNull AppCompatButton switchRomajiEnglish) {
    // Keeping rootView lets getRoot hand back the same object that bind searched, whether that is
    // an inflated layout or a caller's parent.
    this.rootView = rootView;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.guidelineARow = guidelineARow;
    this.guidelineNumberRow = guidelineNumberRow;
    this.guidelineQRow = guidelineQRow;
    this.guidelineZRow = guidelineZRow;
    this.key0 = key0;
    this.key1 = key1;
    this.key123 = key123;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyA = keyA;
    this.keyAtMark = keyAtMark;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyDelete = keyDelete;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyKuten = keyKuten;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyReturn = keyReturn;
    this.keyS = keyS;
    this.keyShift = keyShift;
    this.keySpace = keySpace;
    this.keySwitchDefault = keySwitchDefault;
    this.keyT = keyT;
    this.keyTouten = keyTouten;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.switchNumberLayout = switchNumberLayout;
    this.switchRomajiEnglish = switchRomajiEnglish;
  }

  /**
   * Returns the object passed to bind. After inflate, that is the parent the caller supplied, so
   * the result is the caller's own container rather than a new view.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the layout content is attached directly into it and all lookups then
   * start from that parent; there is no variant here that inflates into a detached view.
   */
  @NonNull
  public static QwertyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new content to parent when parent is
    // non-null. Its return value is not kept, because the following bind searches from parent.
    inflater.inflate(R.layout.qwerty_layout, parent);
    // Binding from parent rather than from an inflated child is why getRoot returns the caller's
    // container for bindings made this way.
    return bind(parent);
  }

  /**
   * Resolves each required id under rootView in the listed order. It returns a fully populated
   * binding, or throws for the first id whose lookup gives null. Example: if key_b and key_z are
   * both absent, the scan passes key_a, fails at key_b, and the message names key_b's resource;
   * key_z is never looked up.
   */
  @NonNull
  public static QwertyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failure skip the constructor call with a single break. The code
    // after the block runs only through one of those breaks, because the success path returns from
    // inside the block.
    missingId: {
      id = R.id.cursor_left;
      // A null result is the only signal of a missing view that this method checks. The local's
      // declared type decides what kind of view the field will hold.
      AppCompatImageButton cursorLeft = CloseableUtils.findChildViewById(id, rootView);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      AppCompatImageButton cursorRight = CloseableUtils.findChildViewById(id, rootView);
      if (cursorRight == null) {
        break missingId;
      }

      id = R.id.guideline_a_row;
      Guideline guidelineARow = CloseableUtils.findChildViewById(id, rootView);
      if (guidelineARow == null) {
        break missingId;
      }

      id = R.id.guideline_number_row;
      Guideline guidelineNumberRow = CloseableUtils.findChildViewById(id, rootView);
      if (guidelineNumberRow == null) {
        break missingId;
      }

      id = R.id.guideline_q_row;
      Guideline guidelineQRow = CloseableUtils.findChildViewById(id, rootView);
      if (guidelineQRow == null) {
        break missingId;
      }

      id = R.id.guideline_z_row;
      Guideline guidelineZRow = CloseableUtils.findChildViewById(id, rootView);
      if (guidelineZRow == null) {
        break missingId;
      }

      id = R.id.key_0;
      QWERTYButton key0 = CloseableUtils.findChildViewById(id, rootView);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      QWERTYButton key1 = CloseableUtils.findChildViewById(id, rootView);
      if (key1 == null) {
        break missingId;
      }

      // The order of lookups decides which missing id gets reported. Reordering these steps
      // changes the error message but not the result when the layout is complete.
      id = R.id.key_123;
      AppCompatButton key123 = CloseableUtils.findChildViewById(id, rootView);
      if (key123 == null) {
        break missingId;
      }

      id = R.id.key_2;
      QWERTYButton key2 = CloseableUtils.findChildViewById(id, rootView);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      QWERTYButton key3 = CloseableUtils.findChildViewById(id, rootView);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      QWERTYButton key4 = CloseableUtils.findChildViewById(id, rootView);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      QWERTYButton key5 = CloseableUtils.findChildViewById(id, rootView);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      QWERTYButton key6 = CloseableUtils.findChildViewById(id, rootView);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      QWERTYButton key7 = CloseableUtils.findChildViewById(id, rootView);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      QWERTYButton key8 = CloseableUtils.findChildViewById(id, rootView);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      QWERTYButton key9 = CloseableUtils.findChildViewById(id, rootView);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_a;
      QWERTYButton keyA = CloseableUtils.findChildViewById(id, rootView);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_at_mark;
      QWERTYButton keyAtMark = CloseableUtils.findChildViewById(id, rootView);
      if (keyAtMark == null) {
        break missingId;
      }

      id = R.id.key_b;
      QWERTYButton keyB = CloseableUtils.findChildViewById(id, rootView);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_c;
      QWERTYButton keyC = CloseableUtils.findChildViewById(id, rootView);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_d;
      QWERTYButton keyD = CloseableUtils.findChildViewById(id, rootView);
      if (keyD == null) {
        break missingId;
      }

      // The image-button keys are checked in the same sequence as the QWERTYButton keys; a missing
      // keyDelete is reported only if every id sorted before key_delete was found.
      id = R.id.key_delete;
      AppCompatImageButton keyDelete = CloseableUtils.findChildViewById(id, rootView);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.key_e;
      QWERTYButton keyE = CloseableUtils.findChildViewById(id, rootView);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_f;
      QWERTYButton keyF = CloseableUtils.findChildViewById(id, rootView);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_g;
      QWERTYButton keyG = CloseableUtils.findChildViewById(id, rootView);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_h;
      QWERTYButton keyH = CloseableUtils.findChildViewById(id, rootView);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_i;
      QWERTYButton keyI = CloseableUtils.findChildViewById(id, rootView);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_j;
      QWERTYButton keyJ = CloseableUtils.findChildViewById(id, rootView);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_k;
      QWERTYButton keyK = CloseableUtils.findChildViewById(id, rootView);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_kuten;
      QWERTYButton keyKuten = CloseableUtils.findChildViewById(id, rootView);
      if (keyKuten == null) {
        break missingId;
      }

      id = R.id.key_l;
      QWERTYButton keyL = CloseableUtils.findChildViewById(id, rootView);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_m;
      QWERTYButton keyM = CloseableUtils.findChildViewById(id, rootView);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_n;
      QWERTYButton keyN = CloseableUtils.findChildViewById(id, rootView);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_o;
      QWERTYButton keyO = CloseableUtils.findChildViewById(id, rootView);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_p;
      QWERTYButton keyP = CloseableUtils.findChildViewById(id, rootView);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      QWERTYButton keyQ = CloseableUtils.findChildViewById(id, rootView);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_r;
      QWERTYButton keyR = CloseableUtils.findChildViewById(id, rootView);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_return;
      AppCompatButton keyReturn = CloseableUtils.findChildViewById(id, rootView);
      if (keyReturn == null) {
        break missingId;
      }

      id = R.id.key_s;
      QWERTYButton keyS = CloseableUtils.findChildViewById(id, rootView);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.key_shift;
      AppCompatImageButton keyShift = CloseableUtils.findChildViewById(id, rootView);
      if (keyShift == null) {
        break missingId;
      }

      id = R.id.key_space;
      QWERTYButton keySpace = CloseableUtils.findChildViewById(id, rootView);
      if (keySpace == null) {
        break missingId;
      }

      id = R.id.key_switch_default;
      AppCompatImageButton keySwitchDefault = CloseableUtils.findChildViewById(id, rootView);
      if (keySwitchDefault == null) {
        break missingId;
      }

      id = R.id.key_t;
      QWERTYButton keyT = CloseableUtils.findChildViewById(id, rootView);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_touten;
      QWERTYButton keyTouten = CloseableUtils.findChildViewById(id, rootView);
      if (keyTouten == null) {
        break missingId;
      }

      id = R.id.key_u;
      QWERTYButton keyU = CloseableUtils.findChildViewById(id, rootView);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.key_v;
      QWERTYButton keyV = CloseableUtils.findChildViewById(id, rootView);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.key_w;
      QWERTYButton keyW = CloseableUtils.findChildViewById(id, rootView);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.key_x;
      QWERTYButton keyX = CloseableUtils.findChildViewById(id, rootView);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.key_y;
      QWERTYButton keyY = CloseableUtils.findChildViewById(id, rootView);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.key_z;
      QWERTYButton keyZ = CloseableUtils.findChildViewById(id, rootView);
      if (keyZ == null) {
        break missingId;
      }

      id = R.id.switch_number_layout;
      AppCompatButton switchNumberLayout = CloseableUtils.findChildViewById(id, rootView);
      if (switchNumberLayout == null) {
        break missingId;
      }

      // switch_romaji_english is the last id checked, so it appears in an error only when all 52
      // earlier lookups succeeded.
      id = R.id.switch_romaji_english;
      AppCompatButton switchRomajiEnglish = CloseableUtils.findChildViewById(id, rootView);
      if (switchRomajiEnglish == null) {
        break missingId;
      }

      // Reaching this line means all 53 locals are non-null. They are passed by position in the
      // same order as the constructor's parameters, which is what keeps each field bound to the
      // view its name refers to.
      return new QwertyLayoutBinding(rootView, cursorLeft, cursorRight, guidelineARow,
          guidelineNumberRow, guidelineQRow, guidelineZRow, key0, key1, key123, key2, key3, key4,
          key5, key6, key7, key8, key9, keyA, keyAtMark, keyB, keyC, keyD, keyDelete, keyE, keyF,
          keyG, keyH, keyI, keyJ, keyK, keyKuten, keyL, keyM, keyN, keyO, keyP, keyQ, keyR,
          keyReturn, keyS, keyShift, keySpace, keySwitchDefault, keyT, keyTouten, keyU, keyV, keyW,
          keyX, keyY, keyZ, switchNumberLayout, switchRomajiEnglish);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // that numeric id into its full resource name using rootView's Resources. If the number were
    // not a valid resource id, Resources.NotFoundException would be thrown here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is the fixed prefix followed
    // by the resource name, so a caller that wants to recover from an incomplete layout has to
    // catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
