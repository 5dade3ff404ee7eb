/*
 * Changes a content-type function that works on entities into one that works on index positions,
 * looking each index up in items.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

class DainikDiaryItemContentType(
    private val contentType: (WorkInfoEntity) -> Any?,
    private val items: List<WorkInfoEntity>,
) : (Int) -> Any? {
    /**
     * Throws for any index outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
