/*
 * Mutable page of approval results: three int page counters plus a list of ResultList rows. The
 * list starts as an empty ArrayList and its setter refuses null, so getResultList can be iterated
 * without a null check. The int counters read 0 until set.
 */
package com.rallarex.network.model.getMyApprovalData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Data {

    private int page;
    @org.jetbrains.annotations.NotNull
    private List<ResultList> resultList = new ArrayList<>();
    /**
     * No check ties page, total and totalPage together or keeps page within totalPage; each value
     * is stored exactly as given.
     */
    private int total;
    private int totalPage;


    public final int getPage() {
        return this.page;
    }

    @org.jetbrains.annotations.NotNull
    public final List<ResultList> getResultList() {
        return this.resultList;
    }

    public final void setResultList(@org.jetbrains.annotations.NotNull List<ResultList> resultList) {
        // Non-null parameter check as generated for Kotlin properties
        if (resultList == null) {
            // Intrinsics.checkNotNullParameter throws a NullPointerException that names the
            // parameter, so the assignment is skipped and the earlier list stays in place.
            Intrinsics.checkNotNullParameter(resultList, "<set-?>");
            throw null;
        }

        this.resultList = resultList;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setPage(final int page) {
        this.page = page;
    }

    public final void setTotal(final int total) {
        this.total = total;
    }

    public final void setTotalPage(final int totalPage) {
        this.totalPage = totalPage;
    }
}
