package com.alvaza.flower.bean

/**
 * The item type RecordDetailAdapter names; its rows are FlowerDetailInfo.
 */
class GroupEntity
