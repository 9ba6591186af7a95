package filters;

import filter.BaseFilter;

/**
 * Pass-through filter: draws the camera frame unchanged.
 */
public class PreviewFilter extends BaseFilter {
}
