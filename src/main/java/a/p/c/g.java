package a.p.c;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The obfuscated name of RecyclerView's DefaultItemAnimator. */
public class g extends DefaultItemAnimator {
}
