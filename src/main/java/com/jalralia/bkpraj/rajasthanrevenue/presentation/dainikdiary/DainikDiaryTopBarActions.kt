/*
 * Top-bar action that opens the download date dialog by setting showDateDialog to true. It does so
 * only when the state is not a Success holding an empty list, and greys its icon in that case.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.jalralia.bkpraj.rajasthanrevenue.R
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.presentation.state.UiState

@Composable
fun RowScope.DainikDiaryTopBarActions(
    uiState: State<UiState<List<WorkInfoEntity>>>,
    showDateDialog: MutableState<Boolean>
) {
    // Only a Success with an empty list counts as empty; any other state, such as loading or
    // error, gives false and leaves the button white and active.
    val isDataEmpty = (uiState.value as? UiState.Success)?.data?.isEmpty() == true
    IconButton(
        onClick = {
            if (!isDataEmpty) showDateDialog.value = true
        },
        content = {
            Icon(
                painter = painterResource(R.drawable.file_open),
                contentDescription = "Download",
                tint = if (isDataEmpty) Color.LightGray else Color.White
            )
        }
    )
}
