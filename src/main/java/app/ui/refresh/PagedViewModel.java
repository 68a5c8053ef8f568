/*
 * Base ViewModel for paged lists, where subclasses implement loadPage. refresh resets page to 1
 * before loading that page.
 */
package app.ui.refresh;

import app.ui.adapter.BaseRecyclerAdapter;

import androidx.lifecycle.ViewModel;

public abstract class PagedViewModel<T> extends ViewModel
{
    public int page;
    public BaseRecyclerAdapter<T> pageData;

    public PagedViewModel()
    {
        super();
        this.page = 1;
    }

    public abstract void loadPage(int page);

    public final void refresh()
    {
        this.page = 1;
        this.loadPage(1);
    }
}
