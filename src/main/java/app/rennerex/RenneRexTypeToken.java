package app.rennerex;

import com.google.gson.reflect.TypeToken;

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex;

import java.util.List;

/**
 * Subclassing keeps the List element type at runtime, so Gson builds RenneRex objects instead of
 * generic maps.
 */
public final class RenneRexTypeToken extends TypeToken<List<? extends RenneRex>> { }
